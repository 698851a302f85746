// Bukkit API stand-in
package org.bukkit.event.inventory;

public class InventoryClickEvent extends org.bukkit.event.Event {
    /**
     * Typed as Player, where Bukkit returns a HumanEntity.
     */
    public org.bukkit.entity.Player getWhoClicked() { return player; }
}
