/* Stand-in for Bukkit's OfflinePlayer: a player the server knows by UUID. */
package org.bukkit;

public interface OfflinePlayer {
    String getName();
}
