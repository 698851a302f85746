// Bukkit API stand-in
package org.bukkit.plugin.java;

import org.bukkit.*;
import org.bukkit.command.*;

/**
 * Can be built from any class loader, unlike Bukkit's, whose constructor demands its plugin class
 * loader.
 */
public class JavaPlugin {
    public Server getServer() { return Bukkit.getServer(); }
    public void onEnable() {}
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) { return false; }
}
