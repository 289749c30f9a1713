/* Stand-in for Bukkit's EntityType: the constant that the plug-in names, and the player's own. */
package org.bukkit.entity;

public enum EntityType {
    DROPPED_ITEM, PLAYER
}
