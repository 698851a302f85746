// Bukkit API stand-in
package org.bukkit.event.entity;

public class EntityDamageEvent extends org.bukkit.event.Event {
    /**
     * Typed as Player, where Bukkit returns any Entity.
     */
    public org.bukkit.entity.Player getEntity() { return player; }
}
