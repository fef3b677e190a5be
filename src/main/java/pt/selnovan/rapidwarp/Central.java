/*
 * Plugin entry point: on enable it stores itself in the static pl, prepares the config and
 * messages files, then registers the listeners and the five command executors, and logs a banner
 * before each step. The static tp map is the shared record of pending delayed warps. ClickEvent
 * adds each player's scheduled task id to it, and TeleportListener and the task itself remove it.
 * On disable every listener this plugin registered is unregistered.
 */
package pt.selnovan.rapidwarp;

import java.io.File;
import java.util.HashMap;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import pt.selnovan.rapidwarp.cmd.DelWarpCMD;
import pt.selnovan.rapidwarp.cmd.RapidWarp;
import pt.selnovan.rapidwarp.cmd.SetWarpCMD;
import pt.selnovan.rapidwarp.cmd.WarpCMD;
import pt.selnovan.rapidwarp.cmd.WarpsCMD;
import pt.selnovan.rapidwarp.config.ConfigYML;
import pt.selnovan.rapidwarp.config.MensagensYML;
import pt.selnovan.rapidwarp.eventos.ClickEvent;
import pt.selnovan.rapidwarp.eventos.TeleportListener;

public class Central extends JavaPlugin implements Listener {

    /**
     * Set at the start of onEnable. ClickEvent schedules its delayed teleport tasks against this
     * instance, so it must be set before any listener can fire.
     */
    public static Plugin pl;
    /**
     * Player to scheduler task id of that player's pending warp. A player is mid-warp exactly
     * while a key is present, and each player has at most one entry.
     */
    public static HashMap<Player, Integer> tp = new HashMap<Player, Integer>();
    PluginManager pm = Bukkit.getPluginManager();
    public static Logger log = Bukkit.getLogger();
    /**
     * Read when the plugin object is built. sendlog uses it for the version shown in every log
     * banner.
     */
    PluginDescriptionFile desc = getDescription();

    @Override
    public void onEnable() {

        // Assigned before setup so the rest of the plugin can reach this instance through
        // Central.pl.
        pl = this;

        // INICIO DO PLUGIN
        sendlog("Initializating...");

        sendlog("Registering config...");
        // The config and messages files are set up first, so they are loaded before any listener
        // or command registered below can read them.
        IniciarConfig();
        sendlog("Registering events...");
        registarEventos();
        sendlog("Registering commands...");
        registarComandos();
        sendlog("DONE! The plugin is ready to use!");
    }

    @Override
    public void onDisable() {
        // Removes the handlers of ClickEvent and TeleportListener, and of this class, which were
        // registered in registarEventos.
        HandlerList.unregisterAll((Plugin) this);
    }

    // LIGAÇÃO PARA FICHEIROS .YML
    public void IniciarConfig() {
        // If the file exists it is only reloaded. Otherwise setup runs, defaults are copied in and
        // saveConfig writes the file to disk.
        if (new File(getDataFolder() + "config.yml").exists()) {
            ConfigYML.reload();
        } else {
            ConfigYML.setup(this);
            getConfig().options().copyDefaults(true);
            saveConfig();
        }

        // ---- DESPOLETAR O FICHEIRO DE MENSAGENS/CONFIG
        if (new File(getDataFolder() + "messages.yml").exists()) {
            MensagensYML.reload();
        } else {
            // Copies the bundled messages.yml without replacing an existing copy, and only then
            // lets MensagensYML load it.
            saveResource("messages.yml", false);
            MensagensYML.setup(this);
        }
    }

    // LIGAÇÃO PARA EVENTOS
    public void registarEventos() {
        pm.registerEvents(this, this);
        pm.registerEvents(new ClickEvent(), this);
        pm.registerEvents(new TeleportListener(), this);
    }

    // LIGAÇÃO PARA COMANDOS
    public void registarComandos() {
        // Each name must be declared in plugin.yml for getCommand to find it.
        getCommand("realwarp").setExecutor(new RapidWarp());
        getCommand("warps").setExecutor(new WarpsCMD());
        getCommand("warp").setExecutor(new WarpCMD());
        getCommand("setwarp").setExecutor(new SetWarpCMD());
        getCommand("delwarp").setExecutor(new DelWarpCMD());

    }

    //LOG PLUGIN
    protected void sendlog(String message) {
        // Every call writes five log lines: a rule, a blank line, the message with the plugin
        // version, a blank line and a rule.
        log.info("----------------------------------");
        log.info("");
        log.info("-={ RealWarps }=- " + "Version: " + desc.getVersion() + " - " + message);
        log.info("");
        log.info("----------------------------------");
    }

}
