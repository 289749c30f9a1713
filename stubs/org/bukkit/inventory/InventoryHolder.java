/* Stand-in for Bukkit's InventoryHolder: whoever owns an inventory. */
package org.bukkit.inventory;

public interface InventoryHolder {
}
