/*
 * Fires single events at the plug-in and checks what it cancels: drops, pickups, building, hunger
 * and fall damage are allowed only in the round, weather never changes and only dropped items may
 * spawn. Further tests cover coins from ores, the server-list ping, respawning as a spectator and
 * chest loot, whose inventories ChestListener.chest keeps by location.
 */
package Listener;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Main.ServerTestBase;

import MySQL.StatsAPI;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class WorldRulesTest extends ServerTestBase {

    private static Block block(Material type, int x) {
        // Each test uses its own x in the row at y 64, z 0, so every event's block has the type
        // set here.
        Block block = Bukkit.getWorld("world").getBlockAt(x, 64, 0);
        block.setType(type);
        return block;
    }

    private List<Event> playerActions(Player p) {
        // The events are built anew on each call, so every game state gets events that are not yet
        // cancelled.
        return Arrays.asList(new PlayerDropItemEvent(p), new PlayerPickupItemEvent(p), new BlockBreakEvent(block(Material.DIRT, 1), p),
                new BlockPlaceEvent(block(Material.DIRT, 2), p), new FoodLevelChangeEvent(), new EntityDamageEvent(EntityDamageEvent.DamageCause.FALL));
    }

    private static long stacks(Inventory inventory) {
        // Counts filled slots; getContents gives null for empty ones.
        return Arrays.stream(inventory.getContents()).filter(Objects::nonNull).count();
    }

    @Test
    void theLobbyAndTheRestartAllowNoDropsPickupsBuildingHungerOrFallDamage() {
        Player alice = server.join("alice");
        // Lobby and restart share the same rules, so both are checked.
        for (GameState state : new GameState[] {GameState.LOBBY, GameState.RESTART}) {
            GameManager.setGamestate(state);
            for (Event event : playerActions(alice)) {
                // The state and the event class name the case in the failure message.
                assertTrue(fire(event).isCancelled(), state + " " + event.getClass().getSimpleName());
            }
        }
    }

    @Test
    void duringTheRoundAllOfThemAreAllowed() {
        Player alice = server.join("alice");
        GameManager.setGamestate(GameState.INGAME);
        for (Event event : playerActions(alice)) {
            assertFalse(fire(event).isCancelled(), event.getClass().getSimpleName());
        }
    }

    @Test
    void weatherNeverChangesAndOnlyDroppedItemsSpawn() {
        assertTrue(fire(new WeatherChangeEvent()).isCancelled());
        // Spawning is decided by entity type: a dropped item may appear, a player entity may not.
        assertFalse(fire(new EntitySpawnEvent(new Entity(EntityType.DROPPED_ITEM))).isCancelled());
        assertTrue(fire(new EntitySpawnEvent(new Entity(EntityType.PLAYER))).isCancelled());
    }

    @Test
    void brokenOresSometimesPayOneToFifteenCoins() {
        Player alice = server.join("alice");
        GameManager.setGamestate(GameState.INGAME);
        Material[] ores = {Material.DIAMOND_ORE, Material.COAL_ORE, Material.EMERALD_ORE, Material.GOLD_ORE, Material.IRON_ORE, Material.REDSTONE_ORE};
        // Coins drop only by chance, so 120 breaks, 20 of each ore, make at least one find all but
        // certain.
        for (int i = 0; i < 120; i++) {
            fire(new BlockBreakEvent(block(ores[i % ores.length], 3), alice));
        }
        List<Integer> found = numbers(alice, "Du hast §9(\\d+) Coins §7gefunden");
        assertFalse(found.isEmpty());
        assertTrue(found.stream().allMatch(coins -> coins >= 1 && coins <= 15), found.toString());
        // alice starts with 0 coins, so her balance must equal the sum of the announced finds.
        assertEquals(found.stream().mapToInt(Integer::intValue).sum(), StatsAPI.getCoins("alice", id(alice)));
    }

    @Test
    void theServerListShowsEightPlayersAndTheState() {
        // The array is indexed by ordinal, so its order must follow GameState's declaration order.
        String[] motds = {"Lobby", "InGame", "Restarting"};
        for (GameState state : GameState.values()) {
            GameManager.setGamestate(state);
            ServerListPingEvent ping = fire(new ServerListPingEvent("A Minecraft Server", 20));
            // The ping shows 8 slots, whatever the 20 passed in.
            assertEquals(8, ping.getMaxPlayers());
            assertEquals(motds[state.ordinal()], ping.getMotd());
        }
    }

    @Test
    void aRespawnedPlayerIsAnEmptyHandedSpectatorAtTheSpecPoint() {
        Player alice = server.join("alice");
        PlayerRespawnEvent respawn = fire(new PlayerRespawnEvent(alice, alice.getLocation()));
        // The respawn location is replaced by the spec point, and the inventory is emptied.
        assertEquals(plugin.getSpec(), respawn.getRespawnLocation());
        assertEquals(GameMode.SPECTATOR, alice.getGameMode());
        assertEquals(0, stacks(alice.getInventory()));
    }

    @Test
    void aChestInTheRoundOpensOneToFiveLootStacksAndTheSameInventoryAgain() {
        Player alice = server.join("alice");
        Player bob = server.join("bob");
        GameManager.setGamestate(GameState.INGAME);
        Block chest = block(Material.CHEST, 4);
        ItemStack sword = new ItemStack(Material.DIAMOND_SWORD, 1, (short) 0);
        // The plain chest opening is cancelled, and the player gets the loot inventory instead.
        assertTrue(fire(new PlayerInteractEvent(alice, Action.RIGHT_CLICK_BLOCK, sword, chest)).isCancelled());
        Inventory loot = alice.getOpenInventory();
        assertTrue(stacks(loot) >= 1 && stacks(loot) <= 5, "stacks: " + stacks(loot));

        assertTrue(fire(new PlayerInteractEvent(bob, Action.RIGHT_CLICK_BLOCK, null, chest)).isCancelled());
        // bob gets the very same inventory, so a chest's loot is rolled once and then shared.
        assertSame(loot, bob.getOpenInventory());
    }

    @Test
    void chestsStayShutInTheLobbyAndToSpectators() {
        Player alice = server.join("alice");
        Block chest = block(Material.CHEST, 4);
        assertTrue(fire(new PlayerInteractEvent(alice, Action.RIGHT_CLICK_BLOCK, null, chest)).isCancelled());
        GameManager.setGamestate(GameState.INGAME);
        alice.setGameMode(GameMode.SPECTATOR);
        // Spectators cannot open chests in the round either.
        assertTrue(fire(new PlayerInteractEvent(alice, Action.RIGHT_CLICK_BLOCK, null, chest)).isCancelled());
        assertNull(alice.getOpenInventory());
    }

    @Test
    void aChestPlacedInTheRoundGetsAnEmptyInventoryOfItsOwn() {
        Player alice = server.join("alice");
        GameManager.setGamestate(GameState.INGAME);
        Block chest = block(Material.CHEST, 5);
        // A chest placed in the round is allowed and gets an empty inventory under its location.
        assertFalse(fire(new BlockPlaceEvent(chest, alice)).isCancelled());
        fire(new PlayerInteractEvent(alice, Action.RIGHT_CLICK_BLOCK, null, chest));
        assertEquals(0, stacks(alice.getOpenInventory()));
        // The map is keyed by Location, so the block's coordinates find the inventory that was
        // opened.
        assertSame(ChestListener.chest.get(new Location(Bukkit.getWorld("world"), 5, 64, 0)), alice.getOpenInventory());
    }
}
