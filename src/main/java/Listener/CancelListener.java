/*
 * Enforces game-phase rules on a Minecraft server by cancelling or allowing Bukkit events
 * according to the state returned by GameManager.getGamestate(). Outside INGAME, block breaking
 * and placing and fall damage are blocked, and in LOBBY and RESTART item drops, pickups and hunger
 * loss are blocked too. While INGAME, mining certain ores may award coins through StatsAPI, and
 * placing a chest stores an empty inventory in ChestListener.chest keyed by the block location.
 * Combat follows the CountdownManager.schutzzeit flag alone, weather changes are always cancelled
 * and only dropped-item entities may spawn.
 */
package Listener;

import Main.start;

import MySQL.StatsAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.Inventory;

public class CancelListener implements Listener{


	/**
	 * The plugin instance passed in is not stored; the handlers reach the plugin through
	 * start.getInstance() when they need the config.
	 */
	public CancelListener(start main) {

	}
	
	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		// Cancels in LOBBY and RESTART; in any other state it explicitly un-cancels, which
		// overrides a cancellation set by a handler that ran earlier.
		if(GameManager.getGamestate()== GameState.LOBBY || GameManager.getGamestate()== GameState.RESTART)e.setCancelled(true);else
		e.setCancelled(false);
	}

	@EventHandler
	public void onPick(PlayerPickupItemEvent e) {
		if(GameManager.getGamestate()== GameState.LOBBY || GameManager.getGamestate()== GameState.RESTART)e.setCancelled(true);else
		e.setCancelled(false);
	}
	
	
	
	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		Player p = e.getPlayer();
		// Ore rewards are checked only INGAME; in every other state the break is cancelled by the
		// else branch at the end of the method.
		if(GameManager.getGamestate() == GameState.INGAME) {
		if(e.getBlock().getType() == Material.DIAMOND_ORE) {
			// number is 1..10 and win is 1..15; coins are paid only when number is 4 or 7, two of
			// ten outcomes, about a 20% chance. Example: a random of 0.35 gives 0.35*10+1 = 4.5,
			// truncated to 4, a hit; a second random of 0.6 gives 0.6*15+1 = 10 coins.
			int number = (int) ((Math.random()) * 10 + 1);
			int win = (int) ((Math.random()) * 15 + 1);
			if (number == 4) {
				// The prefix comes from the plugin config's "Prefix" entry, with '&' colour codes
				// converted before the fixed German message is appended.
				String Prefix = start.getInstance().getConfig().getString("Prefix");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast §9" + win + " Coins §7gefunden");	
				p.playSound(p.getLocation(), Sound.GLASS, 1, 1);
				// Credits the coins by player name and UUID string.
				StatsAPI.addCoins(p.getName(), p.getUniqueId().toString(), win);
			}
			if (number == 7){
				String Prefix = start.getInstance().getConfig().getString("Prefix");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast §9" + win + " Coins §7gefunden");	
				p.playSound(p.getLocation(), Sound.GLASS, 1, 1);
				StatsAPI.addCoins(p.getName(), p.getUniqueId().toString(), win);
			}
		}
		// Coal, emerald, gold, iron and redstone ore repeat the diamond branch exactly, with the
		// same odds, the same 1..15 coin range and the same message and sound.
		if(e.getBlock().getType() == Material.COAL_ORE) {
			int number = (int) ((Math.random()) * 10 + 1);
			int win = (int) ((Math.random()) * 15 + 1);
			if (number == 4) {
				String Prefix = start.getInstance().getConfig().getString("Prefix");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast §9" + win + " Coins §7gefunden");	
				p.playSound(p.getLocation(), Sound.GLASS, 1, 1);
				StatsAPI.addCoins(p.getName(), p.getUniqueId().toString(), win);
			}
			if (number == 7){
				String Prefix = start.getInstance().getConfig().getString("Prefix");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast §9" + win + " Coins §7gefunden");	
				p.playSound(p.getLocation(), Sound.GLASS, 1, 1);
				StatsAPI.addCoins(p.getName(), p.getUniqueId().toString(), win);
			}
		}
		if(e.getBlock().getType() == Material.EMERALD_ORE) {
			int number = (int) ((Math.random()) * 10 + 1);
			int win = (int) ((Math.random()) * 15 + 1);
			if (number == 4) {
				String Prefix = start.getInstance().getConfig().getString("Prefix");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast §9" + win + " Coins §7gefunden");	
				p.playSound(p.getLocation(), Sound.GLASS, 1, 1);
				StatsAPI.addCoins(p.getName(), p.getUniqueId().toString(), win);
			}
			if (number == 7){
				String Prefix = start.getInstance().getConfig().getString("Prefix");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast §9" + win + " Coins §7gefunden");	
				p.playSound(p.getLocation(), Sound.GLASS, 1, 1);
				StatsAPI.addCoins(p.getName(), p.getUniqueId().toString(), win);
			}
		}
		if(e.getBlock().getType() == Material.GOLD_ORE) {
			int number = (int) ((Math.random()) * 10 + 1);
			int win = (int) ((Math.random()) * 15 + 1);
			if (number == 4) {
				String Prefix = start.getInstance().getConfig().getString("Prefix");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast §9" + win + " Coins §7gefunden");	
				p.playSound(p.getLocation(), Sound.GLASS, 1, 1);
				StatsAPI.addCoins(p.getName(), p.getUniqueId().toString(), win);
			}
			if (number == 7){
				String Prefix = start.getInstance().getConfig().getString("Prefix");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast §9" + win + " Coins §7gefunden");	
				p.playSound(p.getLocation(), Sound.GLASS, 1, 1);
				StatsAPI.addCoins(p.getName(), p.getUniqueId().toString(), win);
			}
		}
		if(e.getBlock().getType() == Material.IRON_ORE) {
			int number = (int) ((Math.random()) * 10 + 1);
			int win = (int) ((Math.random()) * 15 + 1);
			if (number == 4) {
				String Prefix = start.getInstance().getConfig().getString("Prefix");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast §9" + win + " Coins §7gefunden");	
				p.playSound(p.getLocation(), Sound.GLASS, 1, 1);
				StatsAPI.addCoins(p.getName(), p.getUniqueId().toString(), win);
			}
			if (number == 7){
				String Prefix = start.getInstance().getConfig().getString("Prefix");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast §9" + win + " Coins §7gefunden");	
				p.playSound(p.getLocation(), Sound.GLASS, 1, 1);
				StatsAPI.addCoins(p.getName(), p.getUniqueId().toString(), win);
			}
		}
		if(e.getBlock().getType() == Material.REDSTONE_ORE) {
			int number = (int) ((Math.random()) * 10 + 1);
			int win = (int) ((Math.random()) * 15 + 1);
			if (number == 4) {
				String Prefix = start.getInstance().getConfig().getString("Prefix");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast §9" + win + " Coins §7gefunden");	
				p.playSound(p.getLocation(), Sound.GLASS, 1, 1);
				StatsAPI.addCoins(p.getName(), p.getUniqueId().toString(), win);
			}
			if (number == 7){
				String Prefix = start.getInstance().getConfig().getString("Prefix");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast §9" + win + " Coins §7gefunden");	
				p.playSound(p.getLocation(), Sound.GLASS, 1, 1);
				StatsAPI.addCoins(p.getName(), p.getUniqueId().toString(), win);
			}
		}
		}else {
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		// Placement is allowed only INGAME and cancelled otherwise, with the same explicit
		// un-cancel as onDrop.
		if (GameManager.getGamestate() == GameState.INGAME ) {
			e.setCancelled(false);		
		}else {
			
			e.setCancelled(true);
				
		}
		// A chest placed INGAME gets a new empty chest-type inventory stored in
		// ChestListener.chest under the block's location; this map is state shared with
		// ChestListener.
		if(GameManager.getGamestate() == GameState.INGAME)
			if (e.getBlock().getType() == Material.CHEST) {
				Inventory inv = Bukkit.createInventory(null, InventoryType.CHEST);
				ChestListener.chest.put(e.getBlock().getLocation(), inv);

			}
			
		
	}
		
	@EventHandler
	public void onFood(FoodLevelChangeEvent e) {
		// Hunger changes are cancelled only in LOBBY and RESTART; in other states the event is
		// left untouched rather than un-cancelled.
		if (GameManager.getGamestate() == GameState.LOBBY | GameManager.getGamestate() == GameState.RESTART) {
			e.setCancelled(true);
			
		}
		
		
	}
		
		
	@EventHandler
	public void onPvP(EntityDamageByEntityEvent e) {
		// Depends only on the CountdownManager.schutzzeit flag, not on the game state, and covers
		// any entity damaging any entity, not just players.
		if (CountdownManager.schutzzeit) {
			e.setCancelled(true);
		}else {
			e.setCancelled(false);
		}
	}
		
		
	@EventHandler
	public void onDamage(EntityDamageEvent e) {
		if (GameManager.getGamestate() == GameState.INGAME) {
			// Only fall damage is handled: it is allowed INGAME and cancelled in any other state;
			// every other damage cause keeps whatever cancellation it already had.
			if(e.getCause().equals(EntityDamageEvent.DamageCause.FALL)) {
				e.setCancelled(false);
			}

			
		}else {
			if(e.getCause().equals(EntityDamageEvent.DamageCause.FALL)) {
				e.setCancelled(true);
			}
			
		}
		
		
	}
		
	@EventHandler
	public void onWeather(WeatherChangeEvent e) {
		// Every weather change is cancelled, whatever the game state.
		e.setCancelled(true);
	}
		
	@EventHandler
	public void onMobSpawn(EntitySpawnEvent e) {
		// Only dropped-item entities may spawn; every other entity type reaching EntitySpawnEvent
		// is cancelled regardless of game state.
		if (e.getEntity().getType() == EntityType.DROPPED_ITEM) {
			e.setCancelled(false); 
		} else {
			e.setCancelled(true);
		}
	}
}
