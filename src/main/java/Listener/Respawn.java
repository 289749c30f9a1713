/*
 * On each respawn, clears the player's inventory, sets the respawn point to main.getSpec() and
 * switches the player to spectator mode.
 */
package Listener;

import Main.start;

import org.bukkit.GameMode;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class Respawn implements Listener{
    public static start main;
    public Respawn(start instance){
        Respawn.main = instance;
    }

    @EventHandler
    public void onRespawn(PlayerRespawnEvent e){
        e.getPlayer().getInventory().clear();
        e.setRespawnLocation(main.getSpec());
        e.getPlayer().setGameMode(GameMode.SPECTATOR);
    }

}
