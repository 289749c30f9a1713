/* Stand-in for Bukkit's Enchantment: only the constants that the plug-in names. */
package org.bukkit.enchantments;

public enum Enchantment {
    DAMAGE_ALL, DURABILITY, PROTECTION_ENVIRONMENTAL
}
