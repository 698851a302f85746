// Bukkit API stand-in
package org.bukkit;

import org.bukkit.command.CommandSender;

public class Bukkit {
    static Server server;
    public static Server getServer() { return server; }
    public static CommandSender getConsoleSender() { return server.console; }
    /**
     * Returns nothing here, unlike Bukkit's, which returns a boolean.
     */
    public static void dispatchCommand(CommandSender sender, String line) { server.dispatchCommand(sender, line); }
}
