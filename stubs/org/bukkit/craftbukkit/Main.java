// Stand-in for the server API: a console host that loads the plug-in as a server does and plays each line of standard input.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Unlike CraftBukkit's Main, which parses launch options and starts a full server, this builds a
 * Server in the given folder, enables the plug-in, and turns text lines into commands, moves,
 * hits, clicks, items and ticks.
 */
public class Main {
    public final Server server;
    public final JavaPlugin plugin;

    /** The server folder holds plugins/<name>/. */
    public Main(File folder) throws ReflectiveOperationException {
        server = new Server(folder);
        plugin = server.loadPlugin();
    }

    public static void main(String[] args) throws Exception {
        Main main = new Main(new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null;) {
            main.line(line.trim());
        }
        main.plugin.onDisable();
    }

    /** A player joins, in world "world" at 0.5 64 0.5, the first time that a line names it. */
    public Player player(String name) {
        // No join event is fired here, unlike on a real server.
        return server.players.computeIfAbsent(name, n -> new Player(n, new Location(Bukkit.getWorld("world"), 0.5, 64, 0.5)));
    }

    private boolean call(Event event) {
        server.getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    public void line(String line) {
        String[] w = line.split(" +");
        String cancelled = " (cancelled)";
        try {
            if (w[0].equals("console") && w.length > 1) {
                server.dispatchCommand(Bukkit.getLogger()::info, line.substring(7).trim());
            } else if (w[0].equals("wait") && w.length == 2) {
                server.getScheduler().tick(Long.parseLong(w[1]));
            } else if (w.length > 1 && w[1].startsWith("/")) {
                server.dispatchCommand(player(w[0]), line.substring(line.indexOf('/') + 1));
            } else if (w.length == 2 && w[1].equals("op")) {
                player(w[0]).setOp(true);
            } else if ((w.length == 5 || w.length == 7) && w[1].equals("move")) {
                Player p = player(w[0]);
                Location to = new Location(p.location.getWorld(), Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]),
                        w.length == 7 ? Float.parseFloat(w[5]) : p.location.getYaw(), w.length == 7 ? Float.parseFloat(w[6]) : p.location.getPitch());
                boolean c = call(new PlayerMoveEvent(p));
                if (!c) {
                    p.location = to;
                }
                p.show("[move] " + to + (c ? cancelled : ""));
            } else if (w.length == 2 && w[1].equals("hit")) {
                Player p = player(w[0]);
                p.show("[hit]" + (call(new EntityDamageEvent(p)) ? cancelled : ""));
            } else if (w.length == 3 && w[1].equals("click")) {
                Player p = player(w[0]);
                if (p.getOpenInventory() == null) {
                    p.show("[click] no inventory is open");
                } else {
                    p.show("[click] " + w[2] + (call(new InventoryClickEvent(p.getOpenInventory(), Integer.parseInt(w[2]))) ? cancelled : ""));
                }
            } else if ((w.length == 3 || w.length == 4) && w[1].equals("give")) {
                ItemStack item = new ItemStack(Material.valueOf(w[2].toUpperCase()));
                if (w.length == 4) {
                    item.getItemMeta().setDisplayName(w[3]);
                }
                player(w[0]).getInventory().addItem(item);
                player(w[0]).show("[give] " + item);
            } else if (!line.isEmpty()) {
                System.out.println("Lines: <player> /<command> [args] | <player> op | <player> move <x> <y> <z> [<yaw> <pitch>]"
                        + " | <player> hit | <player> click <slot> | <player> give <material> [<name>] | console <command> [args] | wait <ticks>");
            }
        } catch (RuntimeException e) {
            Bukkit.getLogger().log(Level.SEVERE, "Could not run: " + line, e);
        }
    }
}
