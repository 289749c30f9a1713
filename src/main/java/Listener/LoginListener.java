/*
 * Decides who may log in. Outside the lobby everyone is refused. On a full server only players
 * with the skywars.premium permission may get in, and only by displacing a randomly chosen
 * non-premium player.
 */
package Listener;

import Main.start;

import java.util.Random;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class LoginListener implements Listener
{
	public LoginListener(start plugin) {

	}
	
	@EventHandler
	public void onLogin(final PlayerLoginEvent e)
	{
		Player p = e.getPlayer();
		
		// This also refuses logins while no game state has been set, since null differs from
		// LOBBY.
		if(GameManager.getGamestate() != GameState.LOBBY)
		{
			String Prefix = start.getInstance().getConfig().getString("Prefix");
			e.disallow(null, ChatColor.translateAlternateColorCodes('&', Prefix) + "Das Spiel läuft bereits");
			return;
		}
		if(Bukkit.getOnlinePlayers().size() >= Bukkit.getMaxPlayers())
		{
			if(p.hasPermission("skywars.premium"))
			{
				if(Bukkit.getOnlinePlayers().size() >= Bukkit.getMaxPlayers()) 
				{
                    final Random random = new Random();
                    // The index ranges from 0 to the online count minus one, so any online player
                    // may be picked.
                    final int rnd = random.nextInt(Bukkit.getOnlinePlayers().size());
                    final Player randomPlayer = (Player)Bukkit.getOnlinePlayers().toArray()[rnd];
                    
                    // Premium players take the slot of a random non-premium player
                    if (!randomPlayer.hasPermission("skywars.premium")) 
                    {
                        String Kick = start.getInstance().getConfig().getString("KickMessage");
                       
                        randomPlayer.kickPlayer(ChatColor.translateAlternateColorCodes('&', Kick));
                        e.allow();
                    }
                    else
                    {
                    	// Only one player is drawn; if that player is premium the login is
                    	// refused, even when non-premium players are online.
                    	String VollPremium = start.getInstance().getConfig().getString("VollPremium");
                    	e.disallow(null, ChatColor.translateAlternateColorCodes('&', VollPremium));
                  
                    }
				}			
			}
			else
			{
		        if(Bukkit.getOnlinePlayers().size() >= Bukkit.getMaxPlayers()) 
		        {
		        	String Voll = start.getInstance().getConfig().getString("BuyPremiumMessage");
		        	e.disallow(null, ChatColor.translateAlternateColorCodes('&', Voll));
		        }
			}
		}
		else
		{
        // Below the player limit any player is admitted, premium or not.
        e.allow();
		}		
	}
}
