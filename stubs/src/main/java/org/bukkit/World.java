// Bukkit API stand-in: a flat world whose top blocks stand at y=63
package org.bukkit;

import org.bukkit.block.Block;

public class World {
    public Block getHighestBlockAt(Location l) { return new Block(this, l.getBlock().x(), 63, l.getBlock().z()); }
}
