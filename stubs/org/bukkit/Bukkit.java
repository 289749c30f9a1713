/* Stand-in for Bukkit's static entry point, answering from the stand-in Server in this folder. */
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
    private static Server server;
    private static final ScoreboardManager scoreboardManager = new ScoreboardManager();

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.players.values();
    }

    public static int getMaxPlayers() {
        return server.maxPlayers;
    }

    /** A player that was ever online here, or one without a name. */
    public static OfflinePlayer getOfflinePlayer(UUID id) {
        OfflinePlayer player = server.known.get(id);
        return player != null ? player : () -> null;
    }

    /** Worlds are looked up by name regardless of case; a null name throws, as on a server. */
    public static World getWorld(String name) {
        return server.worlds.get(name.toLowerCase());
    }

    public static BukkitScheduler getScheduler() {
        return server.scheduler;
    }

    public static ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(size, title);
    }

    public static Inventory createInventory(InventoryHolder owner, InventoryType type) {
        return new Inventory(type.getDefaultSize(), type.getDefaultTitle());
    }

    public static void broadcastMessage(String message) {
        for (Player player : server.players.values()) {
            player.receive(message);
        }
        System.out.println("[Broadcast] " + message);
    }

    public static void shutdown() {
        server.shutdown();
    }
}
