/*
 * Stand-in for Bukkit's Player: it keeps what the server gave and showed the player, prints each
 * message, title and action bar on the console, and plays no sounds or effects.
 */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends Entity implements CommandSender, InventoryHolder, OfflinePlayer {
    private final String name;
    private final UUID id;
    private final Set<String> permissions;
    private final List<String> messages = new ArrayList<>();
    private final Inventory inventory = new Inventory(36, "container.inventory");
    private Location location;
    private String title;
    private String subtitle;
    private String actionBar;
    private int level;
    private double health = 20;
    private double maxHealth = 20;
    private int foodLevel = 20;
    private GameMode gameMode = GameMode.SURVIVAL;
    private Inventory openInventory;
    private Scoreboard scoreboard;
    private Player killer;

    public Player(String name, UUID id, Set<String> permissions, Location location) {
        super(EntityType.PLAYER);
        this.name = name;
        this.id = id;
        this.permissions = permissions;
        this.location = location;
    }

    public class Spigot {
        public void sendMessage(ChatMessageType position, BaseComponent... components) {
            actionBar = BaseComponent.toLegacyText(components);
            System.out.println("[" + name + "] action bar: " + actionBar);
        }
    }

    public Spigot spigot() {
        return new Spigot();
    }

    @Override
    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return id;
    }

    public boolean hasPermission(String permission) {
        // Only the permissions given count, where Bukkit's also grants operators and permission
        // defaults.
        return permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        receive(message);
        System.out.println("[" + name + "] " + message);
    }

    /** Keeps a message without printing it, for a broadcast that prints once. */
    public void receive(String message) {
        messages.add(message);
    }

    public List<String> getMessages() {
        return messages;
    }

    public void sendTitle(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
        System.out.println("[" + name + "] title: " + title + " / " + subtitle);
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getActionBar() {
        return actionBar;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        // Any value is stored, where Bukkit's throws for health below zero or above the maximum.
        this.health = health;
    }

    public void setMaxHealth(double maxHealth) {
        // Health above the new maximum stays as it is, where Bukkit's lowers it to the maximum.
        this.maxHealth = maxHealth;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public Location getLocation() {
        return location.clone();
    }

    public boolean teleport(Location location) {
        this.location = location.clone();
        // Always true, where Bukkit's returns false when the teleport is refused.
        return true;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
    }

    public Inventory getOpenInventory() {
        // Null when nothing is open, where Bukkit's always returns a view.
        return openInventory;
    }

    public void closeInventory() {
        openInventory = null;
    }

    public Scoreboard getScoreboard() {
        // Null until set, where Bukkit's starts with the server's main scoreboard.
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
    }

    public void playEffect(Location location, Effect effect, int data) {
    }

    /** The kick message is kept with the messages the player was sent. */
    public void kickPlayer(String message) {
        receive(message);
        System.out.println("[" + name + "] kicked: " + message);
        Bukkit.getServer().quit(this);
    }
}
