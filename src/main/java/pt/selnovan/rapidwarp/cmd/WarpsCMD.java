/*
 * Handles /warps for players with permission and no arguments. The flag Config.Warps.GUI-Mode
 * decides between opening WarpsMenu and listing warps in chat through Warps.listarWarps. The flag
 * is read on every call, so a reload changes the mode without a restart.
 */
package pt.selnovan.rapidwarp.cmd;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.libs.jline.internal.Log;
import org.bukkit.entity.Player;

import pt.selnovan.rapidwarp.config.ConfigYML;
import pt.selnovan.rapidwarp.config.MensagensYML;
import pt.selnovan.rapidwarp.menu.WarpsMenu;
import pt.selnovan.rapidwarp.util.StringEdit;
import pt.selnovan.rapidwarp.warps.Warps;

public class WarpsCMD implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label,
                             String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;
            if (cmd.getName().equalsIgnoreCase("warps")) {
                // ---- PERMISSÃO
                if (!p.hasPermission("RealWarp.CMD.Warps")) {
                    // ---- SEM PERMISSÃO
                    p.sendMessage(StringEdit.addcor(MensagensYML.ficheiro()
                            .getString("Messages.Error.No-Permission")));
                    // Returning true stops Bukkit from also printing the plugin.yml usage after
                    // the permission message.
                    return true;
                }
                // ---- CORREST USAGE
                if (args.length == 0) {
                    // VERIFICAR SE É GUI OU INTERFACE DE CHAT
                    if (ConfigYML.ficheiro().getBoolean("Config.Warps.GUI-Mode")) {
                        // Clicks in the opened menu are handled by ClickEvent when the inventory
                        // title matches.
                        WarpsMenu.abrirMenu(p);
                        p.playSound(p.getLocation(), Sound.ENTITY_CAT_PURREOW, 10, 10);
                        return true;
                    } else {
                        Warps.listarWarps(p);
                        return true;
                    }

                }
            }
        } else {
            Log.info("Only players can do this command!");
            return true;
        }
        // Reached when arguments were given, as in "/warps x", so Bukkit prints the plugin.yml
        // usage.
        return false;
    }
}
