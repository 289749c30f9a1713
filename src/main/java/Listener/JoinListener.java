/*
 * Handles joins and quits. A join registers the player with the stats, kit and kill-cache stores
 * and, in the lobby, resets and outfits them at the spawn point. A quit in the lobby is announced,
 * while a quit by a living round participant counts as a death and can decide the winner.
 */
package Listener;

import Kit.BoardManager;
import Kit.ItemManager;
import Kit.Kits;

import Main.start;

import MySQL.StatsAPI;

import MyUtils.KillCache;

import java.io.File;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class JoinListener implements Listener {

	
	
	static File file;
	
	static YamlConfiguration cfg;
	public JoinListener(start plugin) {
		
		
	}
	
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e)
	{
		
		Player p = e.getPlayer();
		
		
		
		StatsAPI.createPlayer(p.getUniqueId().toString(), p.getName());
		Kits.createPlayer(p.getUniqueId().toString());
		
		
		KillCache.createPlayer(p);
		
		
		// Level 60 matches the countdown's starting value, since the countdown shows the remaining
		// seconds as the level.
		p.setLevel(60);
		
		e.setJoinMessage("§9" + p.getName() + " §7hat das Spiel betreten");
		
		// Outside the lobby a joining player keeps their game mode, health and position.
		if(GameManager.getGamestate() == GameState.LOBBY)
		{
			
			 ItemManager.setLobbyItems(p);
			 
			
			LocManager.teleportLoc("spawn", p);
			
			p.setGameMode(GameMode.SURVIVAL);
			p.setMaxHealth(20D);
			p.setHealth(20D);
			p.setFoodLevel(20);
			BoardManager.setLobbySB(p);
		}
	
		
	}
		
	@EventHandler
		public void onLeave(PlayerQuitEvent e)
		{
		Player p = e.getPlayer();
			
			
			// Cleared first so that only lobby quits produce a message; in other states the quit
			// is silent.
			e.setQuitMessage(null);
			
			
			if(GameManager.getGamestate() == GameState.LOBBY)
			{
				String Prefix = start.getInstance().getConfig().getString("Prefix");
				e.setQuitMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "§4" + p.getName() + " §chat das Spiel verlassen");
			}
			
			
			
			// A player still in the round who leaves counts as dead and is removed from Spieler.
			if(GameManager.getGamestate() == GameState.INGAME && start.Spieler.contains(p))
			{
				
			StatsAPI.addDeaths(p.getName(), p.getUniqueId().toString(), 1);
			start.Spieler.remove(p);
		
			for (Player all : Bukkit.getOnlinePlayers())
			{
				BoardManager.setGameSB(all);
				
			
			}
			
			// Exactly one remaining entry ends the round: that player gets a win and 100 coins,
			// and everyone is sent to the spec point. All tasks are cancelled before the restart
			// timer starts, so the new timer survives.
			if(start.Spieler.size() == 1)
			{
				StatsAPI.addWin(start.Spieler.get(0).getName(), start.Spieler.get(0).getUniqueId().toString(), 1);
				String Prefix = start.getInstance().getConfig().getString("Prefix");
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "§9" + start.Spieler.get(0).getName() + " §7hat das Spiel gewonnen");
				for (Player player : Bukkit.getOnlinePlayers())
				{
					TitleManager.sendTitle(player, 20, 70, 20,"§9" + start.Spieler.get(0).getName() , "§7hat das Spiel gewonnen");

					LocManager.teleportLoc("spec", player);
			
					player.setGameMode(GameMode.SURVIVAL);
			
				}
				
				StatsAPI.addCoins(start.Spieler.get(0).getName(), start.Spieler.get(0).getUniqueId().toString(), 100);


				 Bukkit.getScheduler().cancelAllTasks();
				CountdownManager.startRestart();
				GameManager.setGamestate(GameState.RESTART);

				
			}
			}

			
		
	}
}
