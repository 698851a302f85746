// Bukkit API stand-in
package org.bukkit.event;

import org.bukkit.entity.Player;

/**
 * Every event carries a player and can be cancelled, unlike Bukkit, where only some do.
 */
public class Event {
    public Player player;
    public boolean cancelled;
    public Player getPlayer() { return player; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
