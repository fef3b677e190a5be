// Stand-in for the server API: it loads the plug-in from plugin.yml, runs commands and keeps the worlds, players and time.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    static final Logger LOG = Logger.getLogger("Minecraft");
    static {
        LOG.setUseParentHandlers(false);
        LOG.addHandler(new Handler() {
            public void publish(LogRecord r) {
                System.out.println("[" + r.getLevel() + "] " + r.getMessage());
                if (r.getThrown() != null) {
                    r.getThrown().printStackTrace(System.out);
                }
            }

            public void flush() {
            }

            public void close() {
            }
        });
    }

    public final File folder;
    public final Map<String, Player> players = new LinkedHashMap<>();
    final Map<String, World> worlds = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private JavaPlugin plugin;

    public Server(File folder) {
        this.folder = folder;
        worlds.put("world", new World("world"));
        Bukkit.setServer(this);
    }

    /** Makes the class that plugin.yml names as main and enables it. */
    public JavaPlugin loadPlugin() throws ReflectiveOperationException {
        String main = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml")).getMain();
        plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        return plugin;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        String label = words[0];
        // Only the loaded plugin's plugin.yml commands are searched; a real server's command map
        // also holds built-in commands.
        for (PluginCommand c : plugin.getDescription().getCommands().values()) {
            if (c.getName().equalsIgnoreCase(label) || c.getAliases().contains(label.toLowerCase())) {
                try {
                    return c.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
                } catch (RuntimeException e) {
                    sender.sendMessage("An internal error occurred while attempting to perform this command");
                    LOG.log(Level.SEVERE, "Exception executing command '" + label + "'", e);
                    return false;
                }
            }
        }
        // A real server replies to an unknown command with a longer, configurable text.
        sender.sendMessage("Unknown command");
        return false;
    }
}
