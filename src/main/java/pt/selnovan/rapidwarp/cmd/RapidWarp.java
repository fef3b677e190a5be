/*
 * Main /realwarp command. A console sender gets the help text or the reload result written to the
 * log. A player needs a permission, then gets the help in chat with a sound, or a reload of both
 * YAML files. Only the exact single argument "reload" reloads, and any other argument count or
 * word shows the help.
 */
package pt.selnovan.rapidwarp.cmd;

import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.libs.jline.internal.Log;
import org.bukkit.entity.Player;

import pt.selnovan.rapidwarp.config.ConfigYML;
import pt.selnovan.rapidwarp.config.MensagensYML;
import pt.selnovan.rapidwarp.util.StringEdit;

public class RapidWarp implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label,
                             String[] args) {
        // The console branch answers through the log and returns before the player cast below.
        if (!(sender instanceof Player)) {
            if (args.length == 0) {
                List<String> lines = Arrays.asList("&7&l&m---------------",
                        "&9Real&aWarps &5Help", "&7", "&c/realwarps reload",
                        "&c/warp <name>", "&c/setwarp <name>",
                        "&c/delwarp <name>", "&c/warps",
                        "&7&l&m---------------");
                for (String s : lines) {
                    // Each line passes through addcor and then ChatColor.stripColor, so colour
                    // codes are dropped from the console output.
                    Log.info(ChatColor.stripColor(StringEdit.addcor(s)));
                }
                // Returning true: the help is the reply, so Bukkit adds no plugin.yml usage.
                return true;
            } else {
                if (args.length == 1) {
                    // equals is case-sensitive, so "/realwarp Reload" shows the help instead of
                    // reloading.
                    if (args[0].equals("reload")) {
                        // Config is reloaded before messages, in the same order as processreload.
                        ConfigYML.reload();
                        MensagensYML.reload();
                        List<String> lines = Arrays.asList(
                                "&7&l&m---------------",
                                "&7The config was benn reloaded!",
                                "&7&l&m---------------");
                        for (String s : lines) {
                            Log.info(ChatColor.stripColor(StringEdit.addcor(s)));
                        }
                        return true;
                    } else {
                        List<String> lines = Arrays.asList(
                                "&7&l&m---------------", "&9Real&aWarps &5Help",
                                "&7", "&c/realwarps reload", "&c/warp <name>",
                                "&c/setwarp <name>", "&c/delwarp <name>",
                                "&c/warps", "&7&l&m---------------");
                        for (String s : lines) {
                            Log.info(ChatColor.stripColor(StringEdit.addcor(s)));
                        }
                        return true;
                    }
                } else {
                    List<String> lines = Arrays.asList("&7&l&m---------------",
                            "&9Real&aWarps &5Help", "&7", "&c/realwarps reload",
                            "&c/warp <name>", "&c/setwarp <name>",
                            "&c/delwarp <name>", "&c/warps",
                            "&7&l&m---------------");
                    for (String s : lines) {
                        Log.info(ChatColor.stripColor(StringEdit.addcor(s)));
                    }
                    return true;
                }
            }
        }
        // Every non-player path has already returned, so only players reach this cast.
        Player p = (Player) sender;
        // ---- PERMISSÃO
        if (!p.hasPermission("RealWarps.CMD.Main")) {
            // ---- SEM PERMISSÃO
            p.sendMessage(StringEdit.addcor(MensagensYML.ficheiro()
                    .getString("Messages.Error.No-Permission")));
            return true;
        }
        // ---- CORREST USAGE
        if (args.length == 0) {
            // ---- PRINT HELP
            printhelp(p);
        } else {
            // "/realwarp reload now" has two arguments, so it falls to the help below rather than
            // reloading.
            if (args.length == 1) {
                // ---- RELOAD COMMAND
                if (args[0].equals("reload")) {
                    // RELOAD THE PLUGIN CONFIGS
                    processreload(p);
                } else {
                    // ---- PRINT HELP
                    printhelp(p);
                }
            } else {
                // ---- PRINT HELP
                printhelp(p);
            }
        }
        // Help and reload are replies of their own, so Bukkit adds no plugin.yml usage.
        return true;
    }

    /**
     * Sends the same lines as the console help, but keeps the colours and follows them with a
     * sound at volume 1 and pitch 1.
     */
    protected void printhelp(Player p) {
        List<String> lines = Arrays.asList("&7&l&m---------------",
                "&9Real&aWarps &5Help", "&7", "&c/realwarps reload",
                "&c/warp <name>", "&c/setwarp <name>", "&c/delwarp <name>",
                "&c/warps", "&7&l&m---------------");
        for (String s : lines) {
            p.sendMessage(StringEdit.addcor(s));
        }
        p.playSound(p.getLocation(), Sound.ENTITY_CAT_PURREOW, 1, 1);
    }

    /**
     * Reloads ConfigYML and then MensagensYML. The confirmation lines are fixed text, not taken
     * from the messages file.
     */
    protected void processreload(Player p) {
        ConfigYML.reload();
        MensagensYML.reload();
        List<String> lines = Arrays.asList("&7&l&m---------------",
                "&7The config was benn reloaded!", "&7&l&m---------------");
        for (String s : lines) {
            p.sendMessage(StringEdit.addcor(s));
        }
        p.playSound(p.getLocation(), Sound.ENTITY_CAT_PURREOW, 1, 1);
    }
}
