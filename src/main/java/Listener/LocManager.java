/*
 * Teleports a player to a position stored in the plugin config under a key prefix; for example
 * pos3 reads pos3.x, pos3.y, pos3.z, pos3.yaw, pos3.pitch and pos3.world.
 */
package Listener;

import Main.start;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class LocManager 
{

	public static void teleportLoc(String Name, Player p)
	{
		  Location loc = p.getLocation();
		  double x = start.getInstance().getConfig().getDouble(Name + ".x");
		  double y = start.getInstance().getConfig().getDouble(Name + ".y");
		  double z = start.getInstance().getConfig().getDouble(Name + ".z");
		  
		  double yaw = start.getInstance().getConfig().getDouble(Name + ".yaw");
		  double pitch = start.getInstance().getConfig().getDouble(Name + ".pitch");
		 
		  String world = start.getInstance().getConfig().getString(Name + ".world");
		  World welt = Bukkit.getWorld(world);
		  
		  loc.setX(x);
		  loc.setY(y);
		  loc.setZ(z); 
		  // Yaw and pitch are read as doubles and narrowed to float for the location.
		  loc.setYaw((float) yaw);
		  loc.setPitch((float) pitch);
		  loc.setWorld(welt);
		  p.teleport(loc);
	}

}
