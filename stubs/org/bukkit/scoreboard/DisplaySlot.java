/* Stand-in for Bukkit's DisplaySlot: only the constant that the plug-in names. */
package org.bukkit.scoreboard;

public enum DisplaySlot {
    SIDEBAR
}
