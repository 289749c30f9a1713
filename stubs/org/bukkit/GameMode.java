/* Stand-in for Bukkit's GameMode: only the constants that the plug-in names. */
package org.bukkit;

public enum GameMode {
    SURVIVAL, SPECTATOR
}
