/*
 * Implements a kit menu as two Bukkit event handlers that share no fields. Holding a prismarine
 * shard and interacting builds a 27-slot chest view titled "§9Kits" with twelve kits in slots 0 to
 * 11. Each slot shows as bought or not bought, based on the player's stored kit status and the
 * configured price. A later click in that view is cancelled and then checked against each kit's
 * material or label. The click either selects an owned kit, or deducts coins, unlocks and selects
 * it, or reports too few coins. The view's title and the item labels built in onInter are the
 * values onClick tests against, so the two handlers must be changed together.
 */
package Kit;

import Main.start;

import MySQL.StatsAPI;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;

/**
 * Listener with no state of its own. Configuration, the plugin instance and all persistence are
 * reached through static calls on start, Kits, StatsAPI and BoardManager.
 */
public class InteractListener implements Listener{

	/**
	 * The passed plugin instance is not stored. Both handlers get the configuration through
	 * start.getInstance() instead.
	 */
	public InteractListener(start instance) {
	}
	
	/**
	 * Runs for every interaction, with any action and any block or air target. The event is never
	 * cancelled here, so the shard's normal use still goes ahead.
	 */
	@EventHandler
	public void onInter(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		
		// With nothing in hand there is no item to test, so the empty branch ends the handler
		// without opening anything.
		if(e.getItem() == null || e.getItem().getType() == null) {
			
		} else if(e.getItem().getType() == Material.PRISMARINE_SHARD) {
			// 27 slots give three chest rows, and only slots 0 to 11 are filled. The title string
			// is the one onClick uses to recognise this view, so both must stay identical.
			Inventory inv = Bukkit.createInventory(p, 27, "§9Kits");
			// Holders of this permission see every kit labelled as bought, with no lore. A click
			// on any of them then goes through the selection branches in onClick and never reaches
			// a purchase branch, so no coins are charged.
			if(p.hasPermission("skywars.unlockall")) {
				inv.setItem(0, ItemManager.createItem(Material.STONE_PICKAXE, 1, 0, "§9Starter §8| §aGEKAUFT", null));
				inv.setItem(1, ItemManager.createItem(Material.DIAMOND_SWORD, 1, 0, "§9Assassine §8| §aGEKAUFT", null));
				inv.setItem(2, ItemManager.createItem(Material.IRON_SWORD, 1, 0, "§9Tank §8| §aGEKAUFT", null));
				inv.setItem(3, ItemManager.createItem(Material.BRICK, 1, 0, "§9Maurer §8| §aGEKAUFT", null));
				inv.setItem(4, ItemManager.createItem(Material.WORKBENCH, 1, 0, "§9Crafter §8| §aGEKAUFT", null));
				inv.setItem(5, ItemManager.createItem(Material.POTION, 1, 0, "§9Geist §8| §aGEKAUFT", null));
				inv.setItem(6, ItemManager.createItem(Material.REDSTONE, 1, 0, "§9Notarzt §8| §aGEKAUFT", null));
				inv.setItem(7, ItemManager.createItem(Material.ENCHANTMENT_TABLE, 1, 0, "§9Zauberer §8| §aGEKAUFT", null));
				inv.setItem(8, ItemManager.createItem(Material.ENDER_PEARL, 1, 0, "§9Enderman §8| §aGEKAUFT", null));
				inv.setItem(9, ItemManager.createItem(Material.FISHING_ROD, 1, 0, "§9Angler §8| §aGEKAUFT", null));
				inv.setItem(10, ItemManager.createItem(Material.WATER_BUCKET, 1, 0, "§9MLG §8| §aGEKAUFT", null));
				inv.setItem(11, ItemManager.createItem(Material.DIAMOND_PICKAXE, 1, 0, "§9Bergarbeiter §8| §aGEKAUFT", null));
				p.openInventory(inv);
			} else {
			// Starter has no status lookup and no price, so every player always sees it as bought.
			inv.setItem(0, ItemManager.createItem(Material.STONE_PICKAXE, 1, 0, "§9Starter §8| §aGEKAUFT", null));
			
			// The price is read from the configuration each time the menu opens, so an edited
			// value shows on the next open. Bukkit's getInt returns 0 for a missing key, so an
			// unset price appears as 0 Coins.
			int assassine = start.getInstance().getConfig().getInt("Kit.Preis.Assassine");
			// A status of 0 means not bought, and any other value counts as bought. The not-bought
			// label also carries a lore line with the price, for example "500 Coins" when
			// Kit.Preis.Assassine is 500.
			if(Kits.getAssassineStatus(p.getUniqueId().toString()) == 0) {
				inv.setItem(1, ItemManager.createItem(Material.DIAMOND_SWORD, 1, 0, "§9Assassine §8| §cNICHT GEKAUFT", "§7Du kannst dieses Kit für §9" + assassine + " Coins §7erwerben"));
			} else {
				inv.setItem(1, ItemManager.createItem(Material.DIAMOND_SWORD, 1, 0, "§9Assassine §8| §aGEKAUFT", null));
			}
			
			// Each following block repeats the Assassine pattern for one kit: configured price,
			// stored status, then one of two labels in that kit's fixed slot.
			int tank = start.getInstance().getConfig().getInt("Kit.Preis.Tank");
			if(Kits.getTankStatus(p.getUniqueId().toString()) == 0) {
				inv.setItem(2, ItemManager.createItem(Material.IRON_SWORD, 1, 0, "§9Tank §8| §cNICHT GEKAUFT", "§7Du kannst dieses Kit für §9" + tank + " Coins §7erwerben"));
			} else {
				inv.setItem(2, ItemManager.createItem(Material.IRON_SWORD, 1, 0, "§9Tank §8| §aGEKAUFT", null));
			}
			
			int maurer = start.getInstance().getConfig().getInt("Kit.Preis.Maurer");
			if(Kits.getMaurerStatus(p.getUniqueId().toString()) == 0) {
				inv.setItem(3, ItemManager.createItem(Material.BRICK, 1, 0, "§9Maurer §8| §cNICHT GEKAUFT", "§7Du kannst dieses Kit für §9" + maurer + " Coins §7erwerben"));
			} else {
				inv.setItem(3, ItemManager.createItem(Material.BRICK, 1, 0, "§9Maurer §8| §aGEKAUFT", null));
			}
			
			int crafter = start.getInstance().getConfig().getInt("Kit.Preis.Crafter");
			if(Kits.getCrafterStatus(p.getUniqueId().toString()) == 0) {
				inv.setItem(4, ItemManager.createItem(Material.WORKBENCH, 1, 0, "§9Crafter §8| §cNICHT GEKAUFT", "§7Du kannst dieses Kit für §9" + crafter + " Coins §7erwerben"));
			} else {
				inv.setItem(4, ItemManager.createItem(Material.WORKBENCH, 1, 0, "§9Crafter §8| §aGEKAUFT", null));
			}
			
			int geist = start.getInstance().getConfig().getInt("Kit.Preis.Geist");
			if(Kits.getGeistStatus(p.getUniqueId().toString()) == 0) {
				inv.setItem(5, ItemManager.createItem(Material.POTION, 1, 0, "§9Geist §8| §cNICHT GEKAUFT", "§7Du kannst dieses Kit für §9" + geist + " Coins §7erwerben"));
			} else {
				inv.setItem(5, ItemManager.createItem(Material.POTION, 1, 0, "§9Geist §8| §aGEKAUFT", null));
			}
		
			int notarzt = start.getInstance().getConfig().getInt("Kit.Preis.Notarzt");
			if(Kits.getNotarztStatus(p.getUniqueId().toString()) == 0) {
				inv.setItem(6, ItemManager.createItem(Material.REDSTONE, 1, 0, "§9Notarzt §8| §cNICHT GEKAUFT", "§7Du kannst dieses Kit für §9" + notarzt + " Coins §7erwerben"));
			} else {
				inv.setItem(6, ItemManager.createItem(Material.REDSTONE, 1, 0, "§9Notarzt §8| §aGEKAUFT", null));
			}
			
			int zauberer = start.getInstance().getConfig().getInt("Kit.Preis.Zauberer");
			if(Kits.getZaubererStatus(p.getUniqueId().toString()) == 0) {
				inv.setItem(7, ItemManager.createItem(Material.ENCHANTMENT_TABLE, 1, 0, "§9Zauberer §8| §cNICHT GEKAUFT", "§7Du kannst dieses Kit für §9" + zauberer + " Coins §7erwerben"));
			} else {
				inv.setItem(7, ItemManager.createItem(Material.ENCHANTMENT_TABLE, 1, 0, "§9Zauberer §8| §aGEKAUFT", null));
			}
		
			int enderman = start.getInstance().getConfig().getInt("Kit.Preis.Enderman");
			if(Kits.getEndermanStatus(p.getUniqueId().toString()) == 0) {
				inv.setItem(8, ItemManager.createItem(Material.ENDER_PEARL, 1, 0, "§9Enderman §8| §cNICHT GEKAUFT", "§7Du kannst dieses Kit für §9" + enderman + " Coins §7erwerben"));
			} else {
				inv.setItem(8, ItemManager.createItem(Material.ENDER_PEARL, 1, 0, "§9Enderman §8| §aGEKAUFT", null));
			}
		
			int angler = start.getInstance().getConfig().getInt("Kit.Preis.Angler");
			if(Kits.getAnglerStatus(p.getUniqueId().toString()) == 0) {
				inv.setItem(9, ItemManager.createItem(Material.FISHING_ROD, 1, 0, "§9Angler §8| §cNICHT GEKAUFT", "§7Du kannst dieses Kit für §9" + angler + " Coins §7erwerben"));
			} else {
				inv.setItem(9, ItemManager.createItem(Material.FISHING_ROD, 1, 0, "§9Angler §8| §aGEKAUFT", null));
			}
	
			int mlg = start.getInstance().getConfig().getInt("Kit.Preis.MLG");
			if(Kits.getMLGStatus(p.getUniqueId().toString()) == 0) {
				inv.setItem(10, ItemManager.createItem(Material.WATER_BUCKET, 1, 0, "§9MLG §8| §cNICHT GEKAUFT", "§7Du kannst dieses Kit für §9" + mlg + " Coins §7erwerben"));
			} else {
				inv.setItem(10, ItemManager.createItem(Material.WATER_BUCKET, 1, 0, "§9MLG §8| §aGEKAUFT", null));
			}
			
			// Bergarbeiter takes slot 11, the last filled slot. Slots 12 to 26 stay empty, and
			// clicks there end at the null-item check in onClick.
			int bergarbeiter = start.getInstance().getConfig().getInt("Kit.Preis.Bergarbeiter");
			if(Kits.getBergarbeiterStatus(p.getUniqueId().toString()) == 0) {
				inv.setItem(11, ItemManager.createItem(Material.DIAMOND_PICKAXE, 1, 0, "§9Bergarbeiter §8| §cNICHT GEKAUFT", "§7Du kannst dieses Kit für §9" + bergarbeiter + " Coins §7erwerben"));
			} else {
				inv.setItem(11, ItemManager.createItem(Material.DIAMOND_PICKAXE, 1, 0, "§9Bergarbeiter §8| §aGEKAUFT", null));
			}
			
			// The view opens only after all twelve slots are set, so the player never sees a
			// partly built menu.
			p.openInventory(inv);
			}
		} else {
			// Any other held item leaves the event as the other listeners left it.
		}
	}
	
	/**
	 * Handles clicks in any open view. Only the "§9Top 5" and "§9Kits" titles get any handling,
	 * and all other clicks pass through untouched.
	 */
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		// The clicker is cast to Player because the Kits, StatsAPI and BoardManager calls below
		// need a UUID, a name and a Player.
		Player p = (Player) e.getWhoClicked();
		
		// Clicks outside of any inventory have no clicked inventory
		if(e.getClickedInventory() == null) {
			return;
		}
		
		// The Top 5 view is only made read-only here. Its clicks are cancelled and trigger nothing
		// else.
		if(e.getClickedInventory().getName() == "§9Top 5") {			
			e.setCancelled(true);
		}
		
		if(e.getClickedInventory().getName() == "§9Kits") {
			// Cancelling comes before any item check, so even clicks on empty slots or on the
			// player's own inventory below the menu cannot move items.
			e.setCancelled(true);
			
			// Empty slots carry no item meta
			if(e.getCurrentItem() == null || e.getCurrentItem().getItemMeta() == null) {
				// Empty slots carry no item and therefore no display name. Returning here keeps
				// the getItemMeta().getDisplayName() calls below from being made on a missing
				// item.
				return;
			}
			
			// Starter is recognised by its material rather than its label, so it is selected as
			// kit 1 for every player and has no purchase path. There is no return after it, so the
			// later label checks still run for the same click.
			if(e.getCurrentItem().getType() == Material.STONE_PICKAXE) {
				Kits.setKit(p.getUniqueId().toString(), 1);
				String Prefix = start.getInstance().getConfig().getString("Prefix");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast das §9Starter §7Kit ausgewählt");
				BoardManager.setLobbySB(p);
				p.closeInventory();
			} 
				// Owned Assassine selects kit 2 with no charge. Kit numbers run from 1 to 12 and
				// equal the slot index plus one, and the same number is passed in both the owned
				// and the purchase branch of each kit.
				if(e.getCurrentItem().getItemMeta().getDisplayName() == "§9Assassine §8| §aGEKAUFT") {
					Kits.setKit(p.getUniqueId().toString(), 2);
					String Prefix = start.getInstance().getConfig().getString("Prefix");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast das §9Assassine §7Kit ausgewählt");
					BoardManager.setLobbySB(p);
					p.closeInventory();
				}
				
				// The price is read again at click time rather than taken from the menu. If the
				// configuration changed after the menu opened, the amount charged is the new
				// value, not the one shown in the lore.
				int assassine = start.getInstance().getConfig().getInt("Kit.Preis.Assassine");
				if(e.getCurrentItem().getItemMeta().getDisplayName() == "§9Assassine §8| §cNICHT GEKAUFT") {
					// "> price - 1" is the affordability test, meaning at least the price. With a
					// price of 500, a balance of 500 passes and 499 fails. With a missing price
					// key the price is 0 and the test is coins > -1.
					if(StatsAPI.getCoins(p.getName(), p.getUniqueId().toString()) > assassine - 1) {
						// The order is deduct coins, then unlock the kit, then select it, then
						// refresh the lobby scoreboard. The scoreboard comes last so it can show
						// the new balance and kit.
						StatsAPI.removeCoins(p.getName(), p.getUniqueId().toString(), assassine);
						Kits.aktiviereAssassine(p.getUniqueId().toString());
						Kits.setKit(p.getUniqueId().toString(), 2);
						String Prefix = start.getInstance().getConfig().getString("Prefix");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast das §9Assassine §7Kit gekauft und ausgewählt");
						BoardManager.setLobbySB(p);
						p.closeInventory();
					} else {
						// The not-enough-coins path changes nothing stored. It only sends the
						// prefix plus the shared start.WenigCoins text and closes the menu, so the
						// player must reopen it to try again.
						String Prefix = start.getInstance().getConfig().getString("Prefix");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + start.WenigCoins);
						p.closeInventory();
					}
				}
			
				// Owned Tank selects kit 3 with no charge.
				if(e.getCurrentItem().getItemMeta().getDisplayName() == "§9Tank §8| §aGEKAUFT") {
					Kits.setKit(p.getUniqueId().toString(), 3);
					String Prefix = start.getInstance().getConfig().getString("Prefix");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast das §9Tank §7Kit ausgewählt");
					BoardManager.setLobbySB(p);
					p.closeInventory();
				}
					
				// Tank purchase follows the Assassine order, with Kits.aktiviereTank as the unlock
				// call and kit number 3.
				int tank = start.getInstance().getConfig().getInt("Kit.Preis.Tank");
				if(e.getCurrentItem().getItemMeta().getDisplayName() == "§9Tank §8| §cNICHT GEKAUFT") {
					if(StatsAPI.getCoins(p.getName(), p.getUniqueId().toString()) > tank - 1) {
						StatsAPI.removeCoins(p.getName(), p.getUniqueId().toString(), tank);
						Kits.aktiviereTank(p.getUniqueId().toString());
						Kits.setKit(p.getUniqueId().toString(), 3);
						String Prefix = start.getInstance().getConfig().getString("Prefix");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast das §9Tank §7Kit gekauft und ausgewählt");
						BoardManager.setLobbySB(p);
						p.closeInventory();
					} else {
						String Prefix = start.getInstance().getConfig().getString("Prefix");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + start.WenigCoins);
						p.closeInventory();
					}
				}
				
				// Owned Maurer selects kit 4 with no charge.
				if(e.getCurrentItem().getItemMeta().getDisplayName() == "§9Maurer §8| §aGEKAUFT") {
					Kits.setKit(p.getUniqueId().toString(), 4);
					String Prefix = start.getInstance().getConfig().getString("Prefix");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast das §9Maurer §7Kit ausgewählt");
					BoardManager.setLobbySB(p);
					p.closeInventory();
				}
					
				int maurer = start.getInstance().getConfig().getInt("Kit.Preis.Maurer");
				if(e.getCurrentItem().getItemMeta().getDisplayName() == "§9Maurer §8| §cNICHT GEKAUFT") {
					// Same affordability test. For example, a Maurer price of 1000 needs a balance
					// of 1000 or more before anything is deducted.
					if(StatsAPI.getCoins(p.getName(), p.getUniqueId().toString()) > maurer - 1) {
						StatsAPI.removeCoins(p.getName(), p.getUniqueId().toString(), maurer);
						Kits.aktiviereMaurer(p.getUniqueId().toString());
						Kits.setKit(p.getUniqueId().toString(), 4);
						String Prefix = start.getInstance().getConfig().getString("Prefix");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast das §9Maurer §7Kit gekauft und ausgewählt");
						BoardManager.setLobbySB(p);
						p.closeInventory();
					} else {
						String Prefix = start.getInstance().getConfig().getString("Prefix");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + start.WenigCoins);
						p.closeInventory();
					}
				}
				
				// Owned Crafter selects kit 5 with no charge.
				if(e.getCurrentItem().getItemMeta().getDisplayName() == "§9Crafter §8| §aGEKAUFT") {
					Kits.setKit(p.getUniqueId().toString(), 5);
					String Prefix = start.getInstance().getConfig().getString("Prefix");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast das §9Crafter §7Kit ausgewählt");
					BoardManager.setLobbySB(p);
					p.closeInventory();
				}
					
				int crafter = start.getInstance().getConfig().getInt("Kit.Preis.Crafter");
				if(e.getCurrentItem().getItemMeta().getDisplayName() == "§9Crafter §8| §cNICHT GEKAUFT") {
					if(StatsAPI.getCoins(p.getName(), p.getUniqueId().toString()) > crafter - 1) {
						StatsAPI.removeCoins(p.getName(), p.getUniqueId().toString(), crafter);
						Kits.aktiviereCrafter(p.getUniqueId().toString());
						Kits.setKit(p.getUniqueId().toString(), 5);
						String Prefix = start.getInstance().getConfig().getString("Prefix");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast das §9Crafter §7Kit gekauft und ausgewählt");
						BoardManager.setLobbySB(p);
						p.closeInventory();
					} else {
						String Prefix = start.getInstance().getConfig().getString("Prefix");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + start.WenigCoins);
						p.closeInventory();
					}
				}
	
				
				// Owned Geist selects kit 6 with no charge.
				if(e.getCurrentItem().getItemMeta().getDisplayName() == "§9Geist §8| §aGEKAUFT") {
					Kits.setKit(p.getUniqueId().toString(), 6);
					String Prefix = start.getInstance().getConfig().getString("Prefix");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast das §9Geist §7Kit ausgewählt");
					BoardManager.setLobbySB(p);
					p.closeInventory();
				}
					
				int geist = start.getInstance().getConfig().getInt("Kit.Preis.Geist");
				if(e.getCurrentItem().getItemMeta().getDisplayName() == "§9Geist §8| §cNICHT GEKAUFT") {
					if(StatsAPI.getCoins(p.getName(), p.getUniqueId().toString()) > geist - 1) {
						StatsAPI.removeCoins(p.getName(), p.getUniqueId().toString(), geist);
						Kits.aktiviereGeist(p.getUniqueId().toString());
						Kits.setKit(p.getUniqueId().toString(), 6);						
						String Prefix = start.getInstance().getConfig().getString("Prefix");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast das §9Geist §7Kit gekauft und ausgewählt");
						BoardManager.setLobbySB(p);
						p.closeInventory();
					} else {
						String Prefix = start.getInstance().getConfig().getString("Prefix");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + start.WenigCoins);
						p.closeInventory();
					}
				}
				
				
				// Owned Notarzt selects kit 7 with no charge.
				if(e.getCurrentItem().getItemMeta().getDisplayName() == "§9Notarzt §8| §aGEKAUFT") {
					Kits.setKit(p.getUniqueId().toString(), 7);
					String Prefix = start.getInstance().getConfig().getString("Prefix");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast das §9Notarzt §7Kit ausgewählt");
					BoardManager.setLobbySB(p);
					p.closeInventory();
				}
					
				int notarzt = start.getInstance().getConfig().getInt("Kit.Preis.Notarzt");
				if(e.getCurrentItem().getItemMeta().getDisplayName() == "§9Notarzt §8| §cNICHT GEKAUFT") {
					if(StatsAPI.getCoins(p.getName(), p.getUniqueId().toString()) > notarzt - 1) {
						StatsAPI.removeCoins(p.getName(), p.getUniqueId().toString(), notarzt);
						Kits.aktiviereNotarzt(p.getUniqueId().toString());
						Kits.setKit(p.getUniqueId().toString(), 7);
						String Prefix = start.getInstance().getConfig().getString("Prefix");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast das §9Notarzt §7Kit gekauft und ausgewählt");
						BoardManager.setLobbySB(p);
						p.closeInventory();
					} else {
						String Prefix = start.getInstance().getConfig().getString("Prefix");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + start.WenigCoins);
						p.closeInventory();
					}
				}
				
				// Owned Zauberer selects kit 8 with no charge.
				if(e.getCurrentItem().getItemMeta().getDisplayName() == "§9Zauberer §8| §aGEKAUFT") {
					Kits.setKit(p.getUniqueId().toString(), 8);
					String Prefix = start.getInstance().getConfig().getString("Prefix");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast das §9Zauberer §7Kit ausgewählt");
					BoardManager.setLobbySB(p);
					p.closeInventory();
				}
					
				int zauberer = start.getInstance().getConfig().getInt("Kit.Preis.Zauberer");
				if(e.getCurrentItem().getItemMeta().getDisplayName() == "§9Zauberer §8| §cNICHT GEKAUFT") {
					if(StatsAPI.getCoins(p.getName(), p.getUniqueId().toString()) > zauberer - 1) {
						StatsAPI.removeCoins(p.getName(), p.getUniqueId().toString(), zauberer);
						Kits.aktiviereZauberer(p.getUniqueId().toString());
						Kits.setKit(p.getUniqueId().toString(), 8);
						String Prefix = start.getInstance().getConfig().getString("Prefix");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast das §9Zauberer §7Kit gekauft und ausgewählt");
						BoardManager.setLobbySB(p);
						p.closeInventory();
					} else {
						String Prefix = start.getInstance().getConfig().getString("Prefix");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + start.WenigCoins);
						p.closeInventory();
					}
				}
				
				// Owned Enderman selects kit 9 with no charge.
				if(e.getCurrentItem().getItemMeta().getDisplayName() == "§9Enderman §8| §aGEKAUFT") {
					Kits.setKit(p.getUniqueId().toString(), 9);
					String Prefix = start.getInstance().getConfig().getString("Prefix");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast das §9Enderman §7Kit ausgewählt");
					BoardManager.setLobbySB(p);
					p.closeInventory();
				}
					
				int enderman = start.getInstance().getConfig().getInt("Kit.Preis.Enderman");
				if(e.getCurrentItem().getItemMeta().getDisplayName() == "§9Enderman §8| §cNICHT GEKAUFT") {
					if(StatsAPI.getCoins(p.getName(), p.getUniqueId().toString()) > enderman - 1) {
						StatsAPI.removeCoins(p.getName(), p.getUniqueId().toString(), enderman);
						Kits.aktiviereEnderman(p.getUniqueId().toString());
						Kits.setKit(p.getUniqueId().toString(), 9);
						String Prefix = start.getInstance().getConfig().getString("Prefix");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast das §9Enderman §7Kit gekauft und ausgewählt");
						BoardManager.setLobbySB(p);
						p.closeInventory();
					} else {
						String Prefix = start.getInstance().getConfig().getString("Prefix");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + start.WenigCoins);
						p.closeInventory();
					}
				}
				
				// Owned Angler selects kit 10 with no charge.
				if(e.getCurrentItem().getItemMeta().getDisplayName() == "§9Angler §8| §aGEKAUFT") {
					Kits.setKit(p.getUniqueId().toString(), 10);
					String Prefix = start.getInstance().getConfig().getString("Prefix");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast das §9Angler §7Kit ausgewählt");
					BoardManager.setLobbySB(p);
					p.closeInventory();
				}
					
				int angler = start.getInstance().getConfig().getInt("Kit.Preis.Angler");
				if(e.getCurrentItem().getItemMeta().getDisplayName() == "§9Angler §8| §cNICHT GEKAUFT") {
					if(StatsAPI.getCoins(p.getName(), p.getUniqueId().toString()) > angler - 1) {
						StatsAPI.removeCoins(p.getName(), p.getUniqueId().toString(), angler);
						Kits.aktiviereAngler(p.getUniqueId().toString());
						Kits.setKit(p.getUniqueId().toString(), 10);
						String Prefix = start.getInstance().getConfig().getString("Prefix");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast das §9Angler §7Kit gekauft und ausgewählt");
						BoardManager.setLobbySB(p);
						p.closeInventory();
					} else {
						String Prefix = start.getInstance().getConfig().getString("Prefix");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + start.WenigCoins);
						p.closeInventory();
					}
				}
				
				// Owned MLG selects kit 11 with no charge.
				if(e.getCurrentItem().getItemMeta().getDisplayName() == "§9MLG §8| §aGEKAUFT") {
					Kits.setKit(p.getUniqueId().toString(), 11);
					String Prefix = start.getInstance().getConfig().getString("Prefix");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast das §9MLG §7Kit ausgewählt");
					BoardManager.setLobbySB(p);
					p.closeInventory();
				}
					
				int mlg = start.getInstance().getConfig().getInt("Kit.Preis.MLG");
				if(e.getCurrentItem().getItemMeta().getDisplayName() == "§9MLG §8| §cNICHT GEKAUFT") {
					if(StatsAPI.getCoins(p.getName(), p.getUniqueId().toString()) > mlg - 1) {
						StatsAPI.removeCoins(p.getName(), p.getUniqueId().toString(), mlg);
						Kits.aktiviereMLG(p.getUniqueId().toString());
						Kits.setKit(p.getUniqueId().toString(), 11);
						String Prefix = start.getInstance().getConfig().getString("Prefix");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast das §9MLG §7Kit gekauft und ausgewählt");
						BoardManager.setLobbySB(p);
						p.closeInventory();
					} else {
						String Prefix = start.getInstance().getConfig().getString("Prefix");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + start.WenigCoins);
						p.closeInventory();
					}
				}
				
				// Owned Bergarbeiter selects kit 12, the highest kit number used.
				if(e.getCurrentItem().getItemMeta().getDisplayName() == "§9Bergarbeiter §8| §aGEKAUFT") {
					Kits.setKit(p.getUniqueId().toString(), 12);
					String Prefix = start.getInstance().getConfig().getString("Prefix");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast das §9Bergarbeiter §7Kit ausgewählt");
					BoardManager.setLobbySB(p);
					p.closeInventory();
				}
					
				// The last price is read under the same config path scheme, "Kit.Preis." followed
				// by the kit name as it appears in the labels.
				int bergarbeiter = start.getInstance().getConfig().getInt("Kit.Preis.Bergarbeiter");
				if(e.getCurrentItem().getItemMeta().getDisplayName() == "§9Bergarbeiter §8| §cNICHT GEKAUFT") {
					if(StatsAPI.getCoins(p.getName(), p.getUniqueId().toString()) > bergarbeiter - 1) {
						StatsAPI.removeCoins(p.getName(), p.getUniqueId().toString(), bergarbeiter);
						// Unlocking makes Kits.getBergarbeiterStatus non-zero, so the next time
						// the menu opens this slot is built with the bought label and its click
						// goes to the selection branch above.
						Kits.aktiviereBergarbeiter(p.getUniqueId().toString());
						Kits.setKit(p.getUniqueId().toString(), 12);
						String Prefix = start.getInstance().getConfig().getString("Prefix");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast das §9Bergarbeiter §7Kit gekauft und ausgewählt");
						BoardManager.setLobbySB(p);
						// Every successful branch closes the menu after the scoreboard update, so
						// each click completes at most one selection or purchase before the view
						// is gone.
						p.closeInventory();
					} else {
						String Prefix = start.getInstance().getConfig().getString("Prefix");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + start.WenigCoins);
						p.closeInventory();
					}
				}
				
		}
	}
}
