package pt.selnovan.rapidwarp.cmd;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.libs.jline.internal.Log;
import org.bukkit.entity.Player;

import pt.selnovan.rapidwarp.config.MensagensYML;
import pt.selnovan.rapidwarp.util.StringEdit;
import pt.selnovan.rapidwarp.warps.Warps;

/**
 * Handles /warp for players only; console senders only get a log line.
 */
public class WarpCMD implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label,
                             String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;
            if (cmd.getName().equalsIgnoreCase("warp")) {
                // ---- PERMISSÃO
                if (!p.hasPermission("RealWarp.CMD.Warp")) {
                    // ---- SEM PERMISSÃO
                    p.sendMessage(StringEdit.addcor(MensagensYML.ficheiro()
                            .getString("Messages.Error.No-Permission")));
                    // Returning true suppresses Bukkit's usage message because a reply was already
                    // sent.
                    return true;
                }
                // ---- CORREST USAGE
                if (args.length == 0) {
                    p.sendMessage(StringEdit
                            .addcor("&cCorrest Usage: &7/warp <name>"));
                    p.playSound(p.getLocation(), Sound.ENTITY_BLAZE_HURT, 10, 10);
                    return true;
                }

                // ---- TELEPORTAR PARA WARP
                if (args.length == 1) {
                    // Only exactly one argument teleports. Extra arguments fall through to
                    // return false and the plugin.yml usage.
                    Warps.tpwarp(p, args[0]);
                    return true;
                }
            }
        } else {
            // Console senders get a server log entry, not a chat reply.
            Log.info("Only players can do this command!");
            return true;
        }
        return false;
    }
}
