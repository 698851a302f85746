// Bukkit API stand-in
package org.bukkit;

import org.bukkit.block.Block;

public class Location {
    final World world;
    double x, y, z;

    public Location(World world, double x, double y, double z) { this.world = world; this.x = x; this.y = y; this.z = z; }
    public World getWorld() { return world; }
    public Location add(double dx, double dy, double dz) { x += dx; y += dy; z += dz; return this; }
    public Block getBlock() { return new Block(world, (int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    /**
     * Gives bare coordinates; Bukkit's also gives world, pitch and yaw.
     */
    public String toString() { return x + " " + y + " " + z; }
}
