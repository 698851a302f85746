// Bukkit API stand-in
package org.bukkit.event.player;

/**
 * The message is a bare public field here, while Bukkit's event also carries the player and a
 * setMessage method.
 */
public class PlayerCommandPreprocessEvent extends org.bukkit.event.Event {
    public String message;
    public String getMessage() { return message; }
}
