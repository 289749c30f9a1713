/*
 * Runs the round's timers as Bukkit repeating tasks: a lobby poller waits for two players, a
 * 60-second countdown places up to eight players and gives out kits, an optional protection timer
 * follows, and a restart countdown shuts the server down. Stages hand over by cancelling every
 * scheduled task and then starting the next timer. The public static count and schutzzeit fields
 * carry state between these tasks and other classes.
 */
package Listener;

import Kit.BoardManager;
import Kit.ItemManager;
import Kit.Kits;

import Main.start;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class CountdownManager {
	
	
	/**
	 * Kept one above the seconds shown because each tick decrements first, so 61 displays 60 on
	 * the first tick.
	 */
	public static int count = 61;
	
	
	/**
	 * Starts true and becomes false when the protection timer hits zero, or at game start if the
	 * Schutzzeit config flag is off.
	 */
	public static boolean schutzzeit = true;
	/**
	 * Ticks every 20 ticks (one second) and announces 30, 15, 10 and 5 down to 1 seconds left; at
	 * zero it clears schutzzeit and plays a note to each online player.
	 */
	public static void startSchutzzeit()
	{
			Bukkit.getScheduler().runTaskTimer(start.getInstance(), new Runnable()
			{
				// Starting at 31 makes the first tick, which runs without delay, announce 30.
				int schutz = 31;
				public void run() 
				{
					schutz--;
					if((schutz == 30) || (schutz == 15)  || (schutz == 10)  || (schutz == 5)  || (schutz == 4)  || (schutz == 3)  || (schutz == 2) ) 
					{
						String Prefix = start.getInstance().getConfig().getString("Prefix");
						Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Die Schutzzeit endet in §9" + schutz + " Sekunden");
					}
					if(schutz == 1) 
						{
						String Prefix = start.getInstance().getConfig().getString("Prefix");
						Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Die Schutzzeit endet in §9" + schutz + " Sekunde");
						}
					
					if(schutz == 0)
					{
						schutzzeit = false;
						String Prefix = start.getInstance().getConfig().getString("Prefix");
						Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "§9Die Schutzzeit ist beendet");
						for(Player all : Bukkit.getOnlinePlayers())
						{
							all.playSound(all.getLocation(), Sound.NOTE_PIANO, 1.0F, 1.0F);

						}
						
						return;
				    }
					
				}
			
					}, 0, 20);
		
	}
		
	
	/**
	 * Polls every 40 ticks (two seconds): with no players it does nothing, with one player that
	 * player gets an action-bar note that two are needed, and with two or more the countdown
	 * starts.
	 */
	public static void startPreCountdown()
	{
			Bukkit.getScheduler().runTaskTimer(start.getInstance(), new Runnable()
			{
			
				public void run() 
				{
					if((Bukkit.getOnlinePlayers().size() != 0))
					{
					    if(Bukkit.getOnlinePlayers().size() <= 1)
						{
						 	for(Player all : Bukkit.getOnlinePlayers())
							 {
							 	TitleManager.sendActionBar(all, "§7Es werden für den Start §92 Spieler §7benötigt");
							 	
							 }
							return;
						}
						
						// Cancelling every task, this poller included, stops it from starting a
						// second countdown on its next run.
						Bukkit.getScheduler().cancelAllTasks();
						CountdownManager.startCountdown();
					}
						
				}
		
					}, 0, 40);         
		
	}
	
	
	/**
	 * Each second copies count into every player's level and broadcasts at the listed values; at
	 * zero it places players and starts the round.
	 */
	public static void startCountdown()
	{
	
			Bukkit.getScheduler().runTaskTimer(start.getInstance(), new Runnable()
			{
		
				public void run() 
				{
					
					count--;
					for(Player all : Bukkit.getOnlinePlayers())
					{
						all.setLevel(count);
						
					}
					if(GameManager.getGamestate() == GameState.LOBBY)
					{
						// Dropping to one or zero players in the lobby aborts: all tasks stop, the
						// poller restarts, and count and levels are reset to 60.
						if(Bukkit.getOnlinePlayers().size() == 1  | Bukkit.getOnlinePlayers().size() == 0)
						{
						    Bukkit.getScheduler().cancelAllTasks();
						    count = 61;
						    CountdownManager.startPreCountdown();
							String Prefix = start.getInstance().getConfig().getString("Prefix");
							Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "§cDer Countdown wurde abgebrochen");
					
							for(Player player : Bukkit.getOnlinePlayers())
							{
								player.setLevel(60);
					
							}
						}
					}
			
					// Example: after an abort count is 61 again, which matches none of these
					// values, so that tick stays silent. The | operator evaluates every comparison
					// but gives the same result as ||.
					if((count == 60) 
					| (count == 50)
					| (count == 40)
					| (count == 30)
					| (count == 20)
					| (count == 10)
					| (count == 5)
					| (count == 4)
					| (count == 3)
					| (count == 2)) 
					{
						String Prefix = start.getInstance().getConfig().getString("Prefix");
						Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Das Spiel starte in §9" + count + " Sekunden");
					}
					if(count == 1) 
					{
						String Prefix = start.getInstance().getConfig().getString("Prefix");
						Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Das Spiel starte in §9" + count + " Sekunde");
					}
					if(count == 0)
					{
						String Prefix = start.getInstance().getConfig().getString("Prefix");
						Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "§9Das Spiel startet jetzt");
						// The countdown ends here; the protection timer is started after this.
						Bukkit.getScheduler().cancelAllTasks();
						// Incremented before each teleport, so it also picks the spawn key: the
						// first player goes to pos1 and the eighth to pos8.
						int done = 0;
			
						// Switched to INGAME before players are placed.
						GameManager.setGamestate(GameState.INGAME);
					
						for(Player player : Bukkit.getOnlinePlayers())
						{
							// The loop ends once eight players have been placed. Anyone beyond is
							// left where they are.
							if(done == 8)
							{
								break;
							}
							player.playSound(player.getLocation(), Sound.ANVIL_BREAK, 1.0F, 1.0F);
							done++;
							LocManager.teleportLoc("pos" + done, player);

							// Only placed players enter start.Spieler, the list the death and quit
							// handlers use to find the last one standing.
							start.Spieler.add(player);
							
							BoardManager.setGameSB(player);
							
							// Kit IDs 1 to 12 each select one item set; any other ID leaves the
							// player without kit items.
							if(Kits.getAktivKitID(player.getUniqueId().toString()) == 1)
							{
							ItemManager.setStarterItems(player);
							}
							if(Kits.getAktivKitID(player.getUniqueId().toString()) == 2)
							{
								ItemManager.setAssassineItems(player);
							}
							if(Kits.getAktivKitID(player.getUniqueId().toString()) == 3)
							{
								ItemManager.setTankItems(player);
							}
							if(Kits.getAktivKitID(player.getUniqueId().toString()) == 4)
							{
								ItemManager.setMaurerItems(player);
							}
							if(Kits.getAktivKitID(player.getUniqueId().toString()) == 5)
							{
								ItemManager.setCrafterItems(player);
							}
							if(Kits.getAktivKitID(player.getUniqueId().toString()) == 6)
							{
								ItemManager.setGeistItems(player);
							}
							if(Kits.getAktivKitID(player.getUniqueId().toString()) == 7)
							{
								ItemManager.setNotarztItems(player);
							}
							if(Kits.getAktivKitID(player.getUniqueId().toString()) == 8)
							{
								ItemManager.setZaubererItems(player);
							}
							if(Kits.getAktivKitID(player.getUniqueId().toString()) == 9)
							{
								ItemManager.setEndermanItems(player);
							}
							if(Kits.getAktivKitID(player.getUniqueId().toString()) == 10)
							{
								ItemManager.setAnglerItems(player);
							}
							if(Kits.getAktivKitID(player.getUniqueId().toString()) == 11)
							{
								ItemManager.setMLGItems(player);
							}
							if(Kits.getAktivKitID(player.getUniqueId().toString()) == 12)
							{
								ItemManager.setBergarbeiterItems(player);
							}
						}
						// Since this countdown was cancelled above, the protection timer becomes
						// the only task this class has running.
						if(start.getInstance().getConfig().getBoolean("Schutzzeit"))
						{
						CountdownManager.startSchutzzeit();
						return;
						}
						
						schutzzeit = false;
						return;
					}
				}
	
			}, 0, 20);         
	
	}
	
/**
 * Counts down once per second from 15: the first tick sends everyone to the plugin's spawn and
 * announces 15, later ticks announce 10 and 5 to 1, and at zero it broadcasts and shuts the server
 * down.
 */
public static void startRestart()
{

		Bukkit.getScheduler().runTaskTimer(start.getInstance(), new Runnable()
		{
			
			int restart = 16;
			public void run() 
			{
				restart--;
				if(restart == 15)
				{
					for(Player all : Bukkit.getOnlinePlayers())
                	{
                			all.teleport(start.getInstance().getSpawn());
                	}
                }	

				if((restart == 15) | (restart == 10) | (restart == 5) | (restart == 4) | (restart == 3) | (restart == 2)) 
				{
					String Prefix = start.getInstance().getConfig().getString("Prefix");
					Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Der Server wird in §c" + restart + " Sekunden §7neugestartet");
				}
				if(restart == 1) 
				{
					String Prefix = start.getInstance().getConfig().getString("Prefix");
					Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Der Server wird in §c" + restart + " Sekunde §7neugestartet");
				}
				if(restart == 0) 
				{
					String Prefix = start.getInstance().getConfig().getString("Prefix");
					Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Der Server wird in §4JETZT §7neugestartet");
					Bukkit.shutdown();
				
					
				}
		
			}
	
				}, 0, 20);         

}
}
