// Bukkit API stand-in
package org.bukkit.event.player;

public class PlayerDropItemEvent extends org.bukkit.event.Event {}
