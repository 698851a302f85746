// Bukkit API stand-in
package org.bukkit.block;

import org.bukkit.*;

/**
 * Coordinates come through x(), y() and z() here, whereas Bukkit's Block offers getX(), getY() and
 * getZ().
 */
public record Block(World world, int x, int y, int z) {
    public Location getLocation() { return new Location(world, x, y, z); }
}
