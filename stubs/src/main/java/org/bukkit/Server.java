// Bukkit API stand-in: a plain server that loads one plugin, then plays the actions typed to it, one a line.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;
import org.yaml.snakeyaml.Yaml;

public class Server {

    static final Map<String, Class<? extends Event>> EVENTS = Map.of("break", BlockBreakEvent.class,
            "place", BlockPlaceEvent.class, "interact", PlayerInteractEvent.class, "drop", PlayerDropItemEvent.class,
            "pickup", PlayerPickupItemEvent.class, "click", InventoryClickEvent.class, "quit", PlayerQuitEvent.class,
            "move", PlayerMoveEvent.class, "hit", EntityDamageByEntityEvent.class);

    public final PrintStream out;
    final CommandSender console;
    final PluginManager pluginManager = new PluginManager();
    final World world = new World();
    final Map<String, Player> players = new HashMap<>();
    final Map<String, String> bans = new HashMap<>();
    final Map<?, ?> commands;
    final JavaPlugin plugin;

    public Server(ClassLoader loader, PrintStream out) throws Exception {
        this.out = out;
        console = message -> out.println("[console] " + message);
        Map<?, ?> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        commands = (Map<?, ?>) yml.get("commands");
        plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
        // Overwritten by each new Server, whereas Bukkit refuses to set its server twice.
        Bukkit.server = this;
        plugin.onEnable();
        out.println(yml.get("name") + " enabled");
    }

    public static void main(String[] args) throws Exception {
        URL[] jar = {new File(args[0]).toURI().toURL()};
        new Server(new URLClassLoader(jar, Server.class.getClassLoader()), new PrintStream(System.out, true, StandardCharsets.UTF_8))
                .run(new BufferedReader(new InputStreamReader(System.in)));
    }

    /**
     * Matches the exact, case-sensitive name only; Bukkit's also accepts a name prefix, ignoring
     * case.
     */
    public Player getPlayer(String name) { return players.get(name); }
    public PluginManager getPluginManager() { return pluginManager; }

    public void run(BufferedReader in) throws Exception {
        for (String line; (line = in.readLine()) != null; ) {
            try {
                play(line.trim());
            } catch (RuntimeException e) {
                out.println(line + ": " + e);
            }
        }
    }

    void play(String line) throws Exception {
        String[] w = line.split(" ");
        String rest = line.substring(w[0].length()).trim();
        Player p = players.get(w[0]);
        if (w[0].equals("console")) {
            dispatchCommand(console, rest);
        } else if (w[1].equals("join")) {
            if (bans.containsKey(w[0])) {
                out.println(w[0] + " can't join: banned: " + bans.get(w[0]));
            } else {
                players.put(w[0], new Player(w[0], rest.equals("join op"), new Location(world, 0, 64, 0)));
                out.println(w[0] + " joined");
            }
        } else {
            Location before = p.location;
            Event e = rest.startsWith("/") ? new PlayerCommandPreprocessEvent() : EVENTS.get(w[1]).getDeclaredConstructor().newInstance();
            e.player = p;
            if (e instanceof PlayerCommandPreprocessEvent c) c.message = rest;
            if (e instanceof PlayerMoveEvent m) {
                m.from = before;
                m.to = new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
            }
            if (e instanceof EntityDamageByEntityEvent d) {
                d.damager = p;
                d.player = players.get(w[2]);
            }
            pluginManager.callEvent(e);
            out.println(line + ": " + (e.cancelled ? "cancelled (" : "not cancelled (") + e.getClass().getSimpleName() + ")");
            if (e instanceof PlayerQuitEvent) players.remove(w[0]);
            if (e.cancelled) return;
            if (e instanceof PlayerCommandPreprocessEvent) dispatchCommand(p, rest.substring(1));
            if (e instanceof PlayerMoveEvent m && p.location == before) {
                p.location = m.to;
                out.println(w[0] + " moved to " + m.to);
            }
        }
    }

    public void dispatchCommand(CommandSender sender, String line) {
        String[] w = line.split(" ");
        String[] args = Arrays.copyOfRange(w, 1, w.length);
        if (w[0].equals("ban") && sender == console) {
            bans.put(args[0], String.join(" ", Arrays.copyOfRange(args, 1, args.length)));
            out.println(args[0] + " banned: " + bans.get(args[0]));
        } else if (commands.containsKey(w[0])) {
            // The boolean from onCommand is dropped; Bukkit sends the command's usage when it is
            // false.
            plugin.onCommand(sender, new Command(w[0]), w[0], args);
        } else {
            sender.sendMessage("Unknown command.");
        }
    }
}
