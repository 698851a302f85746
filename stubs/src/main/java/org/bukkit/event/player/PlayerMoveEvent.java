// Bukkit API stand-in
package org.bukkit.event.player;

import org.bukkit.Location;

public class PlayerMoveEvent extends org.bukkit.event.Event {
    /**
     * Has no setTo or setFrom, unlike Bukkit; the fields are set directly.
     */
    public Location from, to;
    public Location getFrom() { return from; }
    public Location getTo() { return to; }
}
