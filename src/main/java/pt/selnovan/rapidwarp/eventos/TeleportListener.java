/*
 * Cancels pending warps. When a player with an entry in Central.tp moves or is damaged, the entry
 * is removed, its scheduled task is cancelled and the cancel message from the messages file is
 * sent.
 */
package pt.selnovan.rapidwarp.eventos;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerMoveEvent;

import pt.selnovan.rapidwarp.Central;
import pt.selnovan.rapidwarp.config.MensagensYML;
import pt.selnovan.rapidwarp.util.StringEdit;

public class TeleportListener implements Listener {
    @EventHandler
    public void move(PlayerMoveEvent e) {
        // Any move event counts, including one that only changes where the player looks.
        if (Central.tp.containsKey(e.getPlayer())) {
            // remove returns the stored task id. The containsKey check above guarantees it is not
            // null before it is unboxed for cancelTask.
            Bukkit.getServer().getScheduler().cancelTask(Central.tp.remove(e.getPlayer()));
            e.getPlayer().sendMessage(StringEdit.addcor(MensagensYML.ficheiro().getString(
                    "Messages.Error.Warp-Teleport-Cancel")));
        }
    }

    @EventHandler
    public void hit(EntityDamageEvent e) {
        if (e.getEntity() instanceof Player) {
            Player p = (Player) e.getEntity();
            if (Central.tp.containsKey(p)) {
                // The hit that cancels the warp is itself cancelled, so the player takes no damage
                // from it.
                e.setCancelled(true);
                Bukkit.getServer().getScheduler().cancelTask(Central.tp.remove(p));
                p.sendMessage(StringEdit.addcor(MensagensYML.ficheiro().getString(
                        "Messages.Error.Warp-Teleport-Cancel")));
            }
        }
    }
}
