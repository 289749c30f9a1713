/*
 * Refuses every login while the plugin's Started flag is set, with a message built from the
 * plugin's Prefix field.
 */
package Listener;

import Main.start;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class Login implements Listener
{
	public static start main;
	
	public Login(start main)
	{
		Login.main = main;
	}
	
	@EventHandler
	public void onLogin(final PlayerLoginEvent event)
	{
		
		if(main.Started)
		{
			event.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.Prefix + "§cRunde bereits gestartet");
		}
		
	}
	
}
