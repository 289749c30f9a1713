package Kit;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds the items of the kit menu, the chest loot and the kits. Display names are kept exactly as
 * given, because the kit menu compares them with ==.
 */
public class ItemManager {

    /**
     * An item of that type, amount and data value. A null display name or lore leaves it out.
     */
    public static ItemStack createItem(Material material, int amount, int data, String displayName, String lore) {
        ItemStack item = new ItemStack(material, amount, (short) data);
        ItemMeta meta = item.getItemMeta();
        if (displayName != null) {
            meta.setDisplayName(displayName);
        }
        if (lore != null) {
            meta.setLore(Arrays.asList(lore));
        }
        item.setItemMeta(meta);
        return item;
    }

    public static ItemStack createItemEnch(Material material, int amount, int data, String displayName, String lore, Enchantment enchantment, int level) {
        ItemStack item = createItem(material, amount, data, displayName, lore);
        item.addUnsafeEnchantment(enchantment, level);
        return item;
    }

    /**
     * The kit selector: InteractListener opens the kit menu for a prismarine shard in hand.
     */
    public static void setLobbyItems(Player p) {
        p.getInventory().clear();
        p.getInventory().setItem(4, createItem(Material.PRISMARINE_SHARD, 1, 0, "§9Kits", null));
    }

    /**
     * Each kit clears the inventory and gives the items that its name and its menu icon stand for.
     */
    private static void setKitItems(Player p, ItemStack... items) {
        p.getInventory().clear();
        p.getInventory().addItem(items);
    }

    public static void setStarterItems(Player p) {
        setKitItems(p, createItem(Material.STONE_PICKAXE, 1, 0, null, null), createItem(Material.STONE_SWORD, 1, 0, null, null));
    }

    public static void setAssassineItems(Player p) {
        setKitItems(p, createItem(Material.DIAMOND_SWORD, 1, 0, null, null), createItem(Material.LEATHER_BOOTS, 1, 0, null, null));
    }

    public static void setTankItems(Player p) {
        setKitItems(p, createItem(Material.IRON_SWORD, 1, 0, null, null), createItem(Material.IRON_CHESTPLATE, 1, 0, null, null),
                createItem(Material.IRON_LEGGINGS, 1, 0, null, null));
    }

    public static void setMaurerItems(Player p) {
        setKitItems(p, createItem(Material.BRICK, 64, 0, null, null), createItem(Material.STONE_PICKAXE, 1, 0, null, null));
    }

    public static void setCrafterItems(Player p) {
        setKitItems(p, createItem(Material.WORKBENCH, 1, 0, null, null), createItem(Material.WOOD, 32, 0, null, null),
                createItem(Material.STICK, 16, 0, null, null));
    }

    /**
     * Data value 8206: a potion of invisibility.
     */
    public static void setGeistItems(Player p) {
        setKitItems(p, createItem(Material.POTION, 1, 8206, null, null), createItem(Material.WOOD_SWORD, 1, 0, null, null));
    }

    /**
     * Data value 8229: a potion of healing II.
     */
    public static void setNotarztItems(Player p) {
        setKitItems(p, createItem(Material.POTION, 2, 8229, null, null), createItem(Material.REDSTONE, 16, 0, null, null));
    }

    public static void setZaubererItems(Player p) {
        setKitItems(p, createItem(Material.ENCHANTMENT_TABLE, 1, 0, null, null),
                createItemEnch(Material.WOOD_SWORD, 1, 0, null, null, Enchantment.DAMAGE_ALL, 2));
    }

    public static void setEndermanItems(Player p) {
        setKitItems(p, createItem(Material.ENDER_PEARL, 2, 0, null, null));
    }

    public static void setAnglerItems(Player p) {
        setKitItems(p, createItem(Material.FISHING_ROD, 1, 0, null, null), createItem(Material.COOKED_BEEF, 5, 0, null, null));
    }

    public static void setMLGItems(Player p) {
        setKitItems(p, createItem(Material.WATER_BUCKET, 1, 0, null, null), createItem(Material.WEB, 4, 0, null, null));
    }

    public static void setBergarbeiterItems(Player p) {
        setKitItems(p, createItemEnch(Material.DIAMOND_PICKAXE, 1, 0, null, null, Enchantment.DURABILITY, 1),
                createItem(Material.TNT, 3, 0, null, null));
    }
}
