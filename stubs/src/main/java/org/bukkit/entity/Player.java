// Bukkit API stand-in
package org.bukkit.entity;

import org.bukkit.*;

public class Player implements org.bukkit.command.CommandSender {
    final String name;
    final boolean op;
    public Location location;

    public Player(String name, boolean op, Location location) { this.name = name; this.op = op; this.location = location; }
    public String getName() { return name; }
    /**
     * Grants every permission to ops and none to others, ignoring the node, unlike Bukkit.
     */
    public boolean hasPermission(String permission) { return op; }
    public Location getLocation() { return location; }
    public World getWorld() { return location.getWorld(); }
    public void sendMessage(String message) { Bukkit.getServer().out.println("[" + name + "] " + message); }
    public void closeInventory() { Bukkit.getServer().out.println(name + "'s inventory closed"); }

    public void teleport(Location to) {
        location = to;
        Bukkit.getServer().out.println(name + " teleported to " + to);
    }
}
