/* Stand-in for Bukkit's Action: only the constant that the plug-in names. */
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_BLOCK
}
