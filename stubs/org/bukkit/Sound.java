/* Stand-in for Bukkit's Sound: only the constants that the plug-in names; the stand-in plays none. */
package org.bukkit;

public enum Sound {
    ANVIL_BREAK, CHEST_OPEN, GLASS, LEVEL_UP, NOTE_PIANO
}
