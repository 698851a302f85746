/*
 * Keeps an in-memory list of frozen players, toggled by the freeze command, and uses event
 * handlers to cancel nearly everything a listed player tries. Blocked actions are breaking or
 * placing blocks, interacting, dropping or picking up items, clicking inventories, most commands,
 * moving into another block, and taking or dealing damage. Each handler checks the same static
 * list, and all but the pickup handler send the warning from sendAlert after cancelling. A listed
 * player who quits is banned through a console command and removed from the list.
 */
package me.DalvoVio.freeze;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    /**
     * The command and every handler share this list. contains and remove scan it linearly,
     * comparing Player objects. An entry stays until the command toggles it off or the player
     * quits.
     */
    public static ArrayList<Player> frozen = new ArrayList<>();

    public void onEnable() {
        // Registers this plugin object as its own listener, so the @EventHandler methods below
        // only start receiving events once the plugin is enabled.
        getServer().getPluginManager().registerEvents(this, this);
    }

    /**
     * Always returns true, so the server never prints its own usage text, even after one of the
     * plugin's usage or error messages.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("freeze")) {
            if (sender instanceof Player) {
                Player p = (Player) sender;
                if (p.hasPermission("freeze.use")) {
                    if (args.length == 0) {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aCommand usage: &7/freeze <player>"));
                    } else if (args.length >= 1) {
                            // Only the first argument is read, and any further arguments are
                            // ignored. getPlayer searches online players, so a name that is
                            // offline or unknown gives null.
                            Player target = Bukkit.getServer().getPlayer(args[0]);
                            if (target == null) {
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cThat player can't be found."));
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aCommand usage: &7/freeze <player>"));
                            } else {
                                // Toggles the frozen state of the target
                                if (!frozen.contains(target)) {
                                    frozen.add(target);
                                    // Freezing moves the target onto the surface of its column,
                                    // one block above the highest block there. A target caught
                                    // mid-air or underground therefore ends up standing on top.
                                    // Unfreezing leaves the player wherever they are.
                                    target.teleport(target.getWorld().getHighestBlockAt(target.getLocation()).getLocation().add(0, 1, 0));
                                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aYou have frozen &7" + target.getName() + " &afor screensharing."));
                                } else {
                                    frozen.remove(target);
                                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aYou have unfrozen &7" + target.getName() + "&a."));
                                }
                            }
                    }
                } else {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cYou don't have permission."));
                }
            } else {
                sender.sendMessage("You must be a player to run this command.");
            }
        }
        return true;
    }

    /**
     * Sends ten chat lines: eight colored picture lines, then two warnings. It runs again on every
     * blocked attempt, so repeated clicks or moves resend the whole block each time.
     */
    public void sendAlert(Player p) {
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f????&c?&f????"));
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f???&c?&6?&c?&f???"));
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f??&c?&6?&0?&6?&c?&f??"));
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f??&c?&6?&0?&6?&c?&f??"));
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f?&c?&6??&0?&6??&c?&f?"));
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f?&c?&6?????&c?&f?"));
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c?&6???&0?&6???&c?"));
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c?????????"));
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c(!) You have been frozen. If you log out you will be banned."));
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c(!) Please join our TeamSpeak!"));
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        Player p = e.getPlayer();
        if (frozen.contains(p)) {
            // The ban runs as the console through the server's ban command, so it works without
            // any permission on the quitting player. The entry is then removed, so the list does
            // not keep the departed Player object.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "ban " + p.getName() + " Logging out while frozen.");
            frozen.remove(p);
        }
    }

    @EventHandler
    public void onBreak(BlockBreakEvent e) {
        Player p = e.getPlayer();
        if (frozen.contains(p)) {
            e.setCancelled(true);
            sendAlert(p);
        }
    }

    @EventHandler
    public void onPlace(BlockPlaceEvent e) {
        Player p = e.getPlayer();
        if (frozen.contains(p)) {
            e.setCancelled(true);
            sendAlert(p);
        }
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        Player p = e.getPlayer();
        if (frozen.contains(p)) {
            e.setCancelled(true);
            sendAlert(p);
        }
    }

    @EventHandler
    public void onPickup(PlayerPickupItemEvent e) {
        Player p = e.getPlayer();
        if (frozen.contains(p)) {
            // Pickups are cancelled without an alert, unlike the other blocked actions.
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onDrop(PlayerDropItemEvent e) {
        Player p = e.getPlayer();
        if (frozen.contains(p)) {
            e.setCancelled(true);
            sendAlert(p);
        }
    }

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();
        if (frozen.contains(p)) {
            // Besides cancelling the click, the open inventory is closed, so a frozen player
            // cannot keep an inventory screen in use.
            p.closeInventory();
            e.setCancelled(true);
            sendAlert(p);
        }
    }

    @EventHandler
    public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent e) {
        Player p = e.getPlayer();
        if (frozen.contains(p)) {
            // Frozen players may still use messaging commands
            String msg = e.getMessage().toLowerCase() + " ";
            if (msg.startsWith("/msg ") || msg.startsWith("/f c ") || msg.startsWith("/w ") || msg.startsWith("/m ")) {
                // Returning leaves the command uncancelled. Matching is on whole words of the
                // lowercased text, so /warp or /mail is still blocked.
                return;
            } else {
                // Every command outside the four allowed prefixes is cancelled here, including the
                // player's own attempts at freeze.
                e.setCancelled(true);
                sendAlert(p);
            }
        }
    }

    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        Player p = e.getPlayer();
        if (frozen.contains(p)) {
            // Looking around within the same block is allowed
            if (e.getFrom().getBlock().equals(e.getTo().getBlock())) { return; }
            // Any move into another block snaps the player back onto the top of the column they
            // left, half a block above it, from where they stand still.
            p.teleport(e.getFrom().getWorld().getHighestBlockAt(e.getFrom()).getLocation().add(0, 1.5, 0));
            // The alert is sent only after an actual change of block. Turning or small steps
            // inside one block return early and stay silent.
            sendAlert(p);
        }
    }

    @EventHandler
    public void onDamage(EntityDamageEvent e) {
        // Covers damage from any cause to a frozen player, so a frozen player cannot be hurt while
        // being checked.
        if (e.getEntity() instanceof Player) {
            Player p = (Player) e.getEntity();
            if (frozen.contains(p)) {
                e.setCancelled(true);
                sendAlert(p);
            }
        }
    }

    @EventHandler
    public void onDamage(EntityDamageByEntityEvent e) {
        // Here the frozen player is the attacker. A hit dealt by a frozen player is cancelled
        // whatever the victim, and the alert goes to the attacker.
        if (e.getDamager() instanceof Player) {
            Player p = (Player) e.getDamager();
            if (frozen.contains(p)) {
                e.setCancelled(true);
                sendAlert(p);
            }
        }
    }

}
