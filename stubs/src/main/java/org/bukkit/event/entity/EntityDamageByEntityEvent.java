// Bukkit API stand-in
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class EntityDamageByEntityEvent extends EntityDamageEvent {
    public Player damager;
    /**
     * Returns a Player, where Bukkit returns any Entity.
     */
    public Player getDamager() { return damager; }
}
