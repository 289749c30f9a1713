/* Stand-in for Bukkit's Block: a place in a world with a Material (null until set) and sign text. */
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
    final String[] lines = {"", "", "", ""};
    private final World world;
    private final int x;
    private final int y;
    private final int z;
    private Material type;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    /** The stand-in gives every block a sign's state, the only state that the plug-in reads. */
    public Sign getState() {
        return new Sign(this);
    }
}
