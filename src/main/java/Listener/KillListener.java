/*
 * Turns a player death into a spectator switch, stat updates and a check for the round's winner.
 * Deaths without a player killer and kills by another player take separate paths. Both paths
 * remove the dead player from start.Spieler, refresh every scoreboard and end the round when one
 * entry remains.
 */
package Listener;

import Kit.BoardManager;

import Main.start;

import MySQL.StatsAPI;

import MyUtils.KillCache;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

	public class KillListener implements Listener {
		
		public KillListener(start plugin) {
			
			
		}
	@EventHandler
	public void onKill(PlayerDeathEvent e)
	{
		Player p = e.getEntity();
		// getKiller is null when no player caused the death, which selects the first branch.
		Player k = p.getKiller();
		
		// The default death message is suppressed; the plugin's own broadcast replaces it.
		e.setDeathMessage(null);
		
		if(k == null)
		{
			String Prefix = start.getInstance().getConfig().getString("Prefix");
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "§9" + p.getName() + " §7ist gestorben");
			p.setGameMode(GameMode.SPECTATOR);
			StatsAPI.addDeaths(p.getName(), p.getUniqueId().toString(), 1);
			
			LocManager.teleportLoc("spec", p);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du bist nun §9Spectator");
			start.Spieler.remove(p);
			
			for (Player all : Bukkit.getOnlinePlayers())
			{
				BoardManager.setGameSB(all);
			
			}

			
			// Example: with three in Spieler, one death leaves two and nothing happens; the next
			// death leaves one, who gets a win and 100 coins before the restart begins.
			if(start.Spieler.size() == 1)
			{
				StatsAPI.addWin(start.Spieler.get(0).getName(), start.Spieler.get(0).getUniqueId().toString(), 1);
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "§9" + start.Spieler.get(0).getName() + " §7hat das Spiel gewonnen");
				for (Player all : Bukkit.getOnlinePlayers())
				 {
					TitleManager.sendTitle(all, 20, 70, 20,"§9" + start.Spieler.get(0).getName() , "§7hat das Spiel gewonnen");
					LocManager.teleportLoc("spec", all);
					all.setGameMode(GameMode.SURVIVAL);
			
				 }

				StatsAPI.addCoins(start.Spieler.get(0).getName(), start.Spieler.get(0).getUniqueId().toString(), 100);

				 Bukkit.getScheduler().cancelAllTasks();
				CountdownManager.startRestart();
				GameManager.setGamestate(GameState.RESTART);
				
			}
			
			
			return;
		}
			
			String Prefix = start.getInstance().getConfig().getString("Prefix");
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "§9" + k.getName() + " §7hat §9" + p.getName() + " §7getötet");
			k.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast §9" + p.getName() + " §7getötet");
			
			k.playSound(k.getLocation(), Sound.LEVEL_UP, 1.0F, 1.0F);
			
			p.setGameMode(GameMode.SPECTATOR);
			StatsAPI.addDeaths(p.getName(), p.getUniqueId().toString(), 1);
			StatsAPI.addKills(k.getName(), k.getUniqueId().toString(), 1);
			// The killer is credited in the stats database and in the kill cache, and earns 10
			// coins per kill.
			KillCache.addKill(k);
			StatsAPI.addCoins(k.getName(), k.getUniqueId().toString(), 10);
			
			LocManager.teleportLoc("spec", p);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du bist nun §9Spectator");
			start.Spieler.remove(p);
			
			for (Player all : Bukkit.getOnlinePlayers())
			{
				BoardManager.setGameSB(all);
			
			}

			
			
				// When the killer is the last one left, they collect 10 coins for the kill plus
				// 100 for the win, 110 in total; if no one remains, no winner is declared.
				if(start.Spieler.size() == 1)
				{
					StatsAPI.addWin(start.Spieler.get(0).getName(), start.Spieler.get(0).getUniqueId().toString(), 1);
					Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "§9" + start.Spieler.get(0).getName() + " §7hat das Spiel gewonnen");
					for (Player all : Bukkit.getOnlinePlayers())
					 {
						TitleManager.sendTitle(all, 20, 70, 20,"§9" + start.Spieler.get(0).getName() , "§7hat das Spiel gewonnen");
						LocManager.teleportLoc("spec", all);
						all.setGameMode(GameMode.SURVIVAL);
				
					 }

					StatsAPI.addCoins(start.Spieler.get(0).getName(), start.Spieler.get(0).getUniqueId().toString(), 100);

					 // Cancelling before startRestart keeps the fresh restart timer alive while
					 // stopping the protection timer and any other running task.
					 Bukkit.getScheduler().cancelAllTasks();
					CountdownManager.startRestart();
					GameManager.setGamestate(GameState.RESTART);
					
					
				}
	
		
		
		
		
	}

}
