/*
 * Drives the kit menu through events: a right-click with the item in slot 4 opens it, clicks on
 * its slots buy or select kits, and coins, kit status and the active kit ID are read back through
 * StatsAPI and Kits. The last test checks the items a player holds once the round starts. Slot n
 * of the menu shows KITS[n] and selects kit ID n + 1, as slot 3 and ID 4 for Maurer show.
 */
package Kit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Main.ServerTestBase;
import Main.start;

import MySQL.StatsAPI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class KitTest extends ServerTestBase {
    /**
     * KITS[slot] names the kit in that menu slot, so index 2 is Tank with ID 3 and index 3 is
     * Maurer with ID 4.
     */
    private static final String[] KITS = {"Starter", "Assassine", "Tank", "Maurer", "Crafter", "Geist", "Notarzt",
            "Zauberer", "Enderman", "Angler", "MLG", "Bergarbeiter"};

    /** The player right-clicks the ground with the kit selector from the lobby items. */
    private Inventory openMenu(Player p) {
        // After joining, slot 4 holds the prismarine shard from ItemManager.setLobbyItems, the
        // item that opens the menu.
        fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, p.getInventory().getItem(4), Bukkit.getWorld("world").getBlockAt(0, 63, 0)));
        return p.getOpenInventory();
    }

    private void click(Player p, Inventory menu, int slot) {
        // Every menu click must be cancelled so the icon stays in the menu.
        assertTrue(fire(new InventoryClickEvent(p, menu, slot)).isCancelled());
    }

    private static List<Material> items(Player p) {
        List<Material> items = new ArrayList<>();
        // getContents gives null for empty slots; the rest keep slot order, which is the order
        // addItem filled them in.
        for (ItemStack item : p.getInventory().getContents()) {
            if (item != null) {
                items.add(item.getType());
            }
        }
        return items;
    }

    @Test
    void theMenuShowsStarterBoughtAndTheOthersWithTheirPrices() {
        Inventory menu = openMenu(server.join("alice"));
        assertEquals("§9Kits", menu.getName());
        assertEquals("§9Starter §8| §aGEKAUFT", menu.getItem(0).getItemMeta().getDisplayName());
        for (int slot = 1; slot < 12; slot++) {
            assertEquals("§9" + KITS[slot] + " §8| §cNICHT GEKAUFT", menu.getItem(slot).getItemMeta().getDisplayName());
            // Prices come from the config key Kit.Preis plus the kit name.
            int price = plugin.getConfig().getInt("Kit.Preis." + KITS[slot]);
            assertEquals(Arrays.asList("§7Du kannst dieses Kit für §9" + price + " Coins §7erwerben"), menu.getItem(slot).getItemMeta().getLore());
        }
        assertNull(menu.getItem(12));
    }

    @Test
    void buyingTakesThePriceUnlocksAndSelectsAndABoughtKitIsSelectedForFree() {
        Player alice = server.join("alice");
        // Maurer costs 1500 here: 2000 coins before, 500 after.
        StatsAPI.setCoins("alice", id(alice), 2000);
        click(alice, openMenu(alice), 3);
        assertEquals(500, StatsAPI.getCoins("alice", id(alice)));
        assertEquals(1, Kits.getMaurerStatus(id(alice)));
        assertEquals(4, Kits.getAktivKitID(id(alice)));
        assertTrue(alice.getScoreboard().getSidebar().contains("§8»∙ §7Maurer"));
        assertTrue(received(alice, "Du hast das §9Maurer §7Kit gekauft und ausgewählt"));
        assertNull(alice.getOpenInventory());

        click(alice, openMenu(alice), 0);
        assertEquals(1, Kits.getAktivKitID(id(alice)));
        Inventory menu = openMenu(alice);
        assertEquals("§9Maurer §8| §aGEKAUFT", menu.getItem(3).getItemMeta().getDisplayName());
        // Clicking an owned kit selects it again for free; the balance stays 500.
        click(alice, menu, 3);
        assertEquals(4, Kits.getAktivKitID(id(alice)));
        assertEquals(500, StatsAPI.getCoins("alice", id(alice)));
    }

    @Test
    void tooFewCoinsBuyNothing() {
        Player alice = server.join("alice");
        // 7499 coins are below Tank's price, so nothing is charged, unlocked or selected, and
        // Starter stays ID 1.
        StatsAPI.setCoins("alice", id(alice), 7499);
        click(alice, openMenu(alice), 2);
        assertTrue(received(alice, start.WenigCoins));
        assertEquals(7499, StatsAPI.getCoins("alice", id(alice)));
        assertEquals(0, Kits.getTankStatus(id(alice)));
        assertEquals(1, Kits.getAktivKitID(id(alice)));
    }

    @Test
    void unlockAllShowsEveryKitBoughtAndSelectsWithoutCoins() {
        // skywars.unlockall shows every kit as bought; choosing slot 11 selects ID 12, and the
        // balance stays at the new player's 0.
        Player alice = server.join("alice", "skywars.unlockall");
        Inventory menu = openMenu(alice);
        for (int slot = 0; slot < 12; slot++) {
            assertEquals("§9" + KITS[slot] + " §8| §aGEKAUFT", menu.getItem(slot).getItemMeta().getDisplayName());
        }
        click(alice, menu, 11);
        assertEquals(12, Kits.getAktivKitID(id(alice)));
        assertEquals(0, StatsAPI.getCoins("alice", id(alice)));
    }

    @Test
    void eachPlayerHoldsTheItemsOfTheSelectedKitWhenTheRoundStarts() {
        Player alice = server.join("alice");
        Player bob = server.join("bob");
        Kits.setKit(id(bob), 3);
        startRound();
        // alice keeps the default Starter; the expected lists follow the order in which
        // ItemManager passes the items.
        assertEquals(Arrays.asList(Material.STONE_PICKAXE, Material.STONE_SWORD), items(alice));
        assertEquals(Arrays.asList(Material.IRON_SWORD, Material.IRON_CHESTPLATE, Material.IRON_LEGGINGS), items(bob));
    }
}
