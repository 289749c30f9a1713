/* Stand-in for Bukkit's Sign state: a copy of the block's four lines, written back by update. */
package org.bukkit.block;

import org.bukkit.Location;

public class Sign {
    private final Block block;
    private final String[] lines;

    public Sign(Block block) {
        this.block = block;
        this.lines = block.lines.clone();
    }

    public String getLine(int index) {
        return lines[index];
    }

    public void setLine(int index, String line) {
        lines[index] = line;
    }

    public boolean update(boolean force) {
        System.arraycopy(lines, 0, block.lines, 0, lines.length);
        return true;
    }

    public Location getLocation() {
        return block.getLocation();
    }
}
