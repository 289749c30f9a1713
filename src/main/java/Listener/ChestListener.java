/*
 * Answers server-list pings with a fixed player cap and a status label taken from the game state,
 * and turns right-clicks on chest blocks into loot inventories kept per chest location. The first
 * survival right-click on a chest during INGAME builds a weighted loot list, puts up to five
 * random picks into a fresh 27-slot chest inventory, and stores that inventory in the static map
 * under the block's location. Later clicks at the same location reopen that stored inventory. The
 * map is the only state shared between calls, so every player who clicks the same chest sees the
 * same Inventory object. Outside INGAME, or outside survival, chest clicks are cancelled and play
 * an anvil sound.
 */
package Listener;

import Kit.ItemManager;

import Main.start;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ChestListener implements Listener {
	/**
	 * Maps each chest block's Location to the loot inventory generated on its first opening.
	 * Entries are added only in onInter and nothing in this class removes them, so a chest keeps
	 * its contents for as long as its entry stays in the map. Because the map is static and keyed
	 * by Location equality, all listener instances and all players share it.
	 */
	public static HashMap<Location, Inventory> chest = new HashMap<>();

	/**
	 * The plugin instance is accepted but not stored; both handlers read the game state through
	 * GameManager's static accessor instead.
	 */
	public ChestListener(start start) {
	}

	@EventHandler
	public void onPing(ServerListPingEvent e) {
		// The cap shown in the server list is 8 in every game state.
		e.setMaxPlayers(8);
		// The state is read once, so the whole chain below compares against the same value.
		GameState gs = GameManager.getGamestate();
		if (gs == GameState.LOBBY) {
			e.setMotd("Lobby");
		} else if (gs == GameState.INGAME) {
			e.setMotd("InGame");
		} else if (gs == GameState.RESTART) {
			e.setMotd("Restarting");
		} else {
			// Any state other than LOBBY, INGAME and RESTART falls through to this label, and so
			// does a null result, because == against each constant is simply false.
			e.setMotd("Starting");
		}
	}

	@EventHandler
	public void onInter(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// Only right-clicks on a block are handled; left-clicks and clicks into the air pass
		// through untouched.
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			// Only Material.CHEST is intercepted; trapped chests, ender chests and every other
			// block keep their normal behaviour.
			if (e.getClickedBlock().getType() == Material.CHEST) {
				// Only SURVIVAL players reach the loot; creative, adventure and spectator players
				// go to the cancel-and-anvil branch at the bottom.
				if (p.getGameMode() == GameMode.SURVIVAL) {
					if (GameManager.getGamestate() == GameState.INGAME) {
						// The lookup uses the clicked block's Location, so the two halves of a
						// double chest get two separate entries, and each half opens its own
						// single 27-slot inventory.
						if (!chest.containsKey(e.getClickedBlock().getLocation())) {
							// First opening: fill a new inventory with random loot and remember it for this location
							Inventory inv = Bukkit.createInventory(null, InventoryType.CHEST);
							p.playSound(p.getLocation(), Sound.CHEST_OPEN, 1F, 1F);
							p.playEffect(e.getClickedBlock().getLocation(), Effect.FLAME, 1);
							// Stack size for building blocks. Math.random() lies in [0,1), so
							// 64*r+1 lies in [1,65) and the cast truncates it to 1..64; for
							// example r=0.58 gives 38.12, which becomes 38. It is rolled once per
							// chest, so every block stack in this chest has the same size.
							int anzahl = (int) (Math.random() * 64 + 1);
							// The same scheme with 16 gives 1..16 for throwables, TNT, food,
							// cobweb, sticks and ingots; for example r=0.99 gives 16.84, which
							// becomes 16. It is also shared by every stack that uses it in this
							// chest.
							int selteneanzahl = (int) (Math.random() * 16 + 1);

							// The list works as a weighted table: each entry counts once in the
							// uniform pick below, so repeating an item raises its odds. It ends up
							// with 140 entries. The 40 building-block stacks make any single pick
							// a block with chance 40/140, about 29 percent, while diamond armor of
							// any kind has 8/140.
							List<ItemStack> loot = new ArrayList<>();
							// There are seven copies of each leather piece with Protection I, so
							// leather makes up 28 of the 140 entries, one pick in five.
							loot.add(ItemManager.createItemEnch(Material.LEATHER_HELMET, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 1));
							loot.add(ItemManager.createItemEnch(Material.LEATHER_CHESTPLATE, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 1));
							loot.add(ItemManager.createItemEnch(Material.LEATHER_LEGGINGS, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 1));
							loot.add(ItemManager.createItemEnch(Material.LEATHER_BOOTS, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 1));
							loot.add(ItemManager.createItemEnch(Material.LEATHER_HELMET, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 1));
							loot.add(ItemManager.createItemEnch(Material.LEATHER_CHESTPLATE, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 1));
							loot.add(ItemManager.createItemEnch(Material.LEATHER_LEGGINGS, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 1));
							loot.add(ItemManager.createItemEnch(Material.LEATHER_BOOTS, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 1));
							loot.add(ItemManager.createItemEnch(Material.LEATHER_HELMET, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 1));
							loot.add(ItemManager.createItemEnch(Material.LEATHER_CHESTPLATE, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 1));
							loot.add(ItemManager.createItemEnch(Material.LEATHER_LEGGINGS, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 1));
							loot.add(ItemManager.createItemEnch(Material.LEATHER_BOOTS, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 1));
							loot.add(ItemManager.createItemEnch(Material.LEATHER_HELMET, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 1));
							loot.add(ItemManager.createItemEnch(Material.LEATHER_CHESTPLATE, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 1));
							loot.add(ItemManager.createItemEnch(Material.LEATHER_LEGGINGS, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 1));
							loot.add(ItemManager.createItemEnch(Material.LEATHER_BOOTS, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 1));
							loot.add(ItemManager.createItemEnch(Material.LEATHER_HELMET, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 1));
							loot.add(ItemManager.createItemEnch(Material.LEATHER_CHESTPLATE, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 1));
							loot.add(ItemManager.createItemEnch(Material.LEATHER_LEGGINGS, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 1));
							loot.add(ItemManager.createItemEnch(Material.LEATHER_BOOTS, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 1));
							loot.add(ItemManager.createItemEnch(Material.LEATHER_HELMET, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 1));
							loot.add(ItemManager.createItemEnch(Material.LEATHER_CHESTPLATE, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 1));
							loot.add(ItemManager.createItemEnch(Material.LEATHER_LEGGINGS, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 1));
							loot.add(ItemManager.createItemEnch(Material.LEATHER_BOOTS, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 1));
							loot.add(ItemManager.createItemEnch(Material.LEATHER_HELMET, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 1));
							loot.add(ItemManager.createItemEnch(Material.LEATHER_CHESTPLATE, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 1));
							loot.add(ItemManager.createItemEnch(Material.LEATHER_LEGGINGS, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 1));
							loot.add(ItemManager.createItemEnch(Material.LEATHER_BOOTS, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 1));

							// Eggs, snowballs and TNT use the small roll, while the rod and the
							// flint and steel are single items. This group of five is repeated
							// three times, giving 15 entries.
							loot.add(ItemManager.createItem(Material.EGG, selteneanzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.SNOW_BALL, selteneanzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.FISHING_ROD, 1, 0, null, null));
							loot.add(ItemManager.createItem(Material.FLINT_AND_STEEL, 1, 0, null, null));
							loot.add(ItemManager.createItem(Material.TNT, selteneanzahl, 0, null, null));

							loot.add(ItemManager.createItem(Material.EGG, selteneanzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.SNOW_BALL, selteneanzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.FISHING_ROD, 1, 0, null, null));
							loot.add(ItemManager.createItem(Material.FLINT_AND_STEEL, 1, 0, null, null));
							loot.add(ItemManager.createItem(Material.TNT, selteneanzahl, 0, null, null));

							loot.add(ItemManager.createItem(Material.EGG, selteneanzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.SNOW_BALL, selteneanzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.FISHING_ROD, 1, 0, null, null));
							loot.add(ItemManager.createItem(Material.FLINT_AND_STEEL, 1, 0, null, null));
							loot.add(ItemManager.createItem(Material.TNT, selteneanzahl, 0, null, null));

							// Pickaxes carry Unbreaking and swords carry Sharpness. Each sword
							// material appears once at level 2 and once at level 1, giving 10
							// sword entries beside 6 pickaxes.
							loot.add(ItemManager.createItemEnch(Material.DIAMOND_PICKAXE, 1, 0, null, null,
									Enchantment.DURABILITY, 1));
							loot.add(ItemManager.createItemEnch(Material.IRON_PICKAXE, 1, 0, null, null,
									Enchantment.DURABILITY, 1));
							loot.add(ItemManager.createItemEnch(Material.GOLD_PICKAXE, 1, 0, null, null,
									Enchantment.DURABILITY, 2));
							loot.add(ItemManager.createItemEnch(Material.IRON_PICKAXE, 1, 0, null, null,
									Enchantment.DURABILITY, 1));
							loot.add(ItemManager.createItemEnch(Material.GOLD_PICKAXE, 1, 0, null, null,
									Enchantment.DURABILITY, 2));
							loot.add(ItemManager.createItemEnch(Material.GOLD_PICKAXE, 1, 0, null, null,
									Enchantment.DURABILITY, 2));
							loot.add(ItemManager.createItemEnch(Material.WOOD_SWORD, 1, 0, null, null,
									Enchantment.DAMAGE_ALL, 2));
							loot.add(ItemManager.createItemEnch(Material.WOOD_SWORD, 1, 0, null, null,
									Enchantment.DAMAGE_ALL, 1));
							loot.add(ItemManager.createItemEnch(Material.STONE_SWORD, 1, 0, null, null,
									Enchantment.DAMAGE_ALL, 2));
							loot.add(ItemManager.createItemEnch(Material.STONE_SWORD, 1, 0, null, null,
									Enchantment.DAMAGE_ALL, 1));
							loot.add(ItemManager.createItemEnch(Material.IRON_SWORD, 1, 0, null, null,
									Enchantment.DAMAGE_ALL, 2));
							loot.add(ItemManager.createItemEnch(Material.IRON_SWORD, 1, 0, null, null,
									Enchantment.DAMAGE_ALL, 1));
							loot.add(ItemManager.createItemEnch(Material.GOLD_SWORD, 1, 0, null, null,
									Enchantment.DAMAGE_ALL, 2));
							loot.add(ItemManager.createItemEnch(Material.GOLD_SWORD, 1, 0, null, null,
									Enchantment.DAMAGE_ALL, 1));
							loot.add(ItemManager.createItemEnch(Material.DIAMOND_SWORD, 1, 0, null, null,
									Enchantment.DAMAGE_ALL, 2));
							loot.add(ItemManager.createItemEnch(Material.DIAMOND_SWORD, 1, 0, null, null,
									Enchantment.DAMAGE_ALL, 1));
							// Each iron piece appears four times, alternating Protection II and I,
							// for 16 entries. The diamond pieces below appear twice each, for 8
							// entries, which makes diamond half as likely as iron.
							loot.add(ItemManager.createItemEnch(Material.IRON_HELMET, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 2));
							loot.add(ItemManager.createItemEnch(Material.IRON_CHESTPLATE, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 2));
							loot.add(ItemManager.createItemEnch(Material.IRON_LEGGINGS, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 2));
							loot.add(ItemManager.createItemEnch(Material.IRON_BOOTS, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 2));
							loot.add(ItemManager.createItemEnch(Material.IRON_HELMET, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 1));
							loot.add(ItemManager.createItemEnch(Material.IRON_CHESTPLATE, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 1));
							loot.add(ItemManager.createItemEnch(Material.IRON_LEGGINGS, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 1));
							loot.add(ItemManager.createItemEnch(Material.IRON_BOOTS, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 1));
							loot.add(ItemManager.createItemEnch(Material.IRON_HELMET, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 2));
							loot.add(ItemManager.createItemEnch(Material.IRON_CHESTPLATE, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 2));
							loot.add(ItemManager.createItemEnch(Material.IRON_LEGGINGS, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 2));
							loot.add(ItemManager.createItemEnch(Material.IRON_BOOTS, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 2));
							loot.add(ItemManager.createItemEnch(Material.IRON_HELMET, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 1));
							loot.add(ItemManager.createItemEnch(Material.IRON_CHESTPLATE, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 1));
							loot.add(ItemManager.createItemEnch(Material.IRON_LEGGINGS, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 1));
							loot.add(ItemManager.createItemEnch(Material.IRON_BOOTS, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 1));
							loot.add(ItemManager.createItemEnch(Material.DIAMOND_HELMET, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 2));
							loot.add(ItemManager.createItemEnch(Material.DIAMOND_CHESTPLATE, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 2));
							loot.add(ItemManager.createItemEnch(Material.DIAMOND_LEGGINGS, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 2));
							loot.add(ItemManager.createItemEnch(Material.DIAMOND_BOOTS, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 2));
							loot.add(ItemManager.createItemEnch(Material.DIAMOND_HELMET, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 1));
							loot.add(ItemManager.createItemEnch(Material.DIAMOND_CHESTPLATE, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 1));
							loot.add(ItemManager.createItemEnch(Material.DIAMOND_LEGGINGS, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 1));
							loot.add(ItemManager.createItemEnch(Material.DIAMOND_BOOTS, 1, 0, null, null,
									Enchantment.PROTECTION_ENVIRONMENTAL, 1));

							// Raw and cooked beef and chicken appear twice each, and all of them
							// use the small roll.
							loot.add(ItemManager.createItem(Material.COOKED_BEEF, selteneanzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.RAW_BEEF, selteneanzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.COOKED_CHICKEN, selteneanzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.RAW_CHICKEN, selteneanzahl, 0, null, null));

							loot.add(ItemManager.createItem(Material.COOKED_BEEF, selteneanzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.RAW_BEEF, selteneanzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.COOKED_CHICKEN, selteneanzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.RAW_CHICKEN, selteneanzahl, 0, null, null));

							// Cobweb and sticks alternate three times each, adding 6 entries sized
							// by the small roll.
							loot.add(ItemManager.createItem(Material.WEB, selteneanzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.STICK, selteneanzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.WEB, selteneanzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.STICK, selteneanzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.WEB, selteneanzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.STICK, selteneanzahl, 0, null, null));

							// Iron, gold and diamond appear once each, so each is a 1 in 140 pick.
							loot.add(ItemManager.createItem(Material.IRON_INGOT, selteneanzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.GOLD_INGOT, selteneanzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.DIAMOND, selteneanzahl, 0, null, null));

							// The five block types repeat eight times, the heaviest group in the
							// table, and all of them are sized by anzahl.
							loot.add(ItemManager.createItem(Material.BRICK, anzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.WOOD, anzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.GLASS, anzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.STONE, anzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.DIRT, anzahl, 0, null, null));

							loot.add(ItemManager.createItem(Material.BRICK, anzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.WOOD, anzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.GLASS, anzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.STONE, anzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.DIRT, anzahl, 0, null, null));

							loot.add(ItemManager.createItem(Material.BRICK, anzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.WOOD, anzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.GLASS, anzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.STONE, anzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.DIRT, anzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.BRICK, anzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.WOOD, anzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.GLASS, anzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.STONE, anzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.DIRT, anzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.BRICK, anzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.WOOD, anzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.GLASS, anzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.STONE, anzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.DIRT, anzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.BRICK, anzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.WOOD, anzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.GLASS, anzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.STONE, anzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.DIRT, anzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.BRICK, anzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.WOOD, anzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.GLASS, anzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.STONE, anzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.DIRT, anzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.BRICK, anzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.WOOD, anzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.GLASS, anzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.STONE, anzahl, 0, null, null));
							loot.add(ItemManager.createItem(Material.DIRT, anzahl, 0, null, null));

							// The five indexes are drawn independently and with replacement, so
							// the same entry can come up more than once. nextInt(loot.size())
							// yields 0..139, which is always a valid index for get.
							Random r = new Random();
							int l = r.nextInt(loot.size());
							int l2 = r.nextInt(loot.size());
							int l3 = r.nextInt(loot.size());
							int l4 = r.nextInt(loot.size());
							int l5 = r.nextInt(loot.size());

							// Slots come from the same truncation as above and fall in 1..26, so
							// slot 0 of the 27 never receives loot. The five draws are independent
							// of one another.
							int slot = (int) (Math.random() * 26 + 1);
							int slot2 = (int) (Math.random() * 26 + 1);
							int slot3 = (int) (Math.random() * 26 + 1);
							int slot4 = (int) (Math.random() * 26 + 1);
							int slot5 = (int) (Math.random() * 26 + 1);

							// When two slot draws coincide, the later setItem overwrites the
							// earlier one. For example, slot=7 and slot4=7 leaves only
							// loot.get(l4) in slot 7, so a new chest holds between one and five
							// stacks.
							inv.setItem(slot, loot.get(l));
							inv.setItem(slot2, loot.get(l2));
							inv.setItem(slot3, loot.get(l3));
							inv.setItem(slot4, loot.get(l4));
							inv.setItem(slot5, loot.get(l5));

							// The inventory is opened before it is stored. Every later click takes
							// the else branch. Cancelling keeps the block's own chest shut.
							e.setCancelled(true);
							p.openInventory(inv);
							chest.put(e.getClickedBlock().getLocation(), inv);
						} else {
							// Cancelling again keeps the block's own chest from opening on repeat
							// visits, so only the stored loot inventory is shown.
							e.setCancelled(true);
							p.playSound(p.getLocation(), Sound.CHEST_OPEN, 1F, 1F);
							p.playEffect(e.getClickedBlock().getLocation(), Effect.FLAME, 1);
							// This reuses the same Inventory object that the first opening stored,
							// so items taken by one player are already gone for the next.
							p.openInventory(chest.get(e.getClickedBlock().getLocation()));
						}
					} else {
						// A survival player clicking a chest in any state other than INGAME is
						// refused. The real chest block stays shut, and the anvil sound signals
						// the refusal.
						e.setCancelled(true);
						p.playSound(p.getLocation(), Sound.ANVIL_BREAK, 1F, 1F);
					}
				} else {
					// Players who are not in survival are refused the same way in every game
					// state, so they can open neither the loot inventory nor the block's own
					// chest.
					e.setCancelled(true);
					p.playSound(p.getLocation(), Sound.ANVIL_BREAK, 1F, 1F);
				}
			}
		}
	}
}
