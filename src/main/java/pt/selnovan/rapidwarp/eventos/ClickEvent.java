/*
 * Drives warping from the warps menu. A click in an inventory titled with the coloured "Warps"
 * name is cancelled, and a named item that is not a stained glass pane starts a warp to the warp
 * named by its uncoloured display name. tpwarp reads the saved coordinates and schedules a sync
 * task 60 ticks later that teleports only if the player is still online and still in Central.tp.
 * The task id is stored there so TeleportListener can cancel it on movement or damage.
 */
package pt.selnovan.rapidwarp.eventos;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.libs.jline.internal.Log;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

import pt.selnovan.rapidwarp.Central;
import pt.selnovan.rapidwarp.config.MensagensYML;
import pt.selnovan.rapidwarp.util.StringEdit;
import pt.selnovan.rapidwarp.warps.Warps;

public class ClickEvent implements Listener {
    @EventHandler
    public void clicar(InventoryClickEvent evento) {

        Player p = (Player) evento.getWhoClicked();

        // The menu is recognised only by its title text, so any inventory with this exact coloured
        // title is treated the same way.
        if (evento.getInventory().getName()
                .equals(ChatColor.translateAlternateColorCodes('&', "&6&lWarps"))) {
            evento.setCancelled(true);
            // Every click is cancelled, so no item goes into or out of the shared menu. Clicks
            // outside the window and items without meta or a display name are then ignored.
            if (evento.getCurrentItem() == null || !(evento.getCurrentItem().hasItemMeta())) {
                return;
            }

            if (!(evento.getCurrentItem().getItemMeta().hasDisplayName())) {
                return;
            }
            // Stained glass panes with a display name only cancel the click. Any other named item
            // is taken as a warp.
            if (!evento.getCurrentItem().getType()
                    .equals(Material.STAINED_GLASS_PANE)) {
                evento.setCancelled(true);
                evento.getView().close();
                // The colours are stripped to give the warp name, so "§aSpawn" becomes "Spawn",
                // and that must match the warp's file for the lookup below.
                String nome = ChatColor.stripColor(evento.getCurrentItem()
                        .getItemMeta().getDisplayName());
                tpwarp(p, nome);
            } else {
                evento.setCancelled(true);
            }
        }
    }

    public void tpwarp(Player p, String nome) {
        try {

            // %warpname% in the configured message is replaced with the warp name.
            p.sendMessage(StringEdit.addcor(MensagensYML.ficheiro().getString(
                    "Messages.Sucess.Warp-Teleporting").replaceAll("%warpname%", nome)));

            // Coordinates come from info.x, info.y and info.z, and the world name from info.mundo.
            // getDouble reads a missing coordinate as 0.0.
            YamlConfiguration config = YamlConfiguration
                    .loadConfiguration(Warps.ficheiroWarp(nome));
            double x = config.getDouble("info.x");
            double y = config.getDouble("info.y");
            double z = config.getDouble("info.z");
            // The world and coordinates are resolved now, at click time, and captured by the task,
            // so later edits to the warp file do not affect this pending teleport.
            World world = Bukkit.getWorld(config.getString("info.mundo"));

            // The returned task id is what Central.tp stores and what TeleportListener passes to
            // cancelTask.
            int task = Bukkit.getServer().getScheduler()
                    .scheduleSyncDelayedTask(Central.pl, new Runnable() {
                        public void run() {
                            // Both checks must pass. If a move or damage removed the entry, or the
                            // player logged off, the task does nothing.
                            if (Central.tp.containsKey(p)) {
                                if (p.isOnline()) {

                                    // The effect and sounds play at the departure point, because
                                    // they run before the teleport.
                                    p.playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 1);
                                    p.playSound(p.getLocation(), Sound.ENTITY_ENDERMEN_AMBIENT, 1, 1);
                                    p.playSound(p.getLocation(), Sound.ENTITY_CAT_PURREOW, 10, 10);

                                    p.teleport(new Location(world, x, y, z));
                                    // teleport done, no longer pending
                                    Central.tp.remove(p);

                                    p.sendMessage(StringEdit.addcor(MensagensYML.ficheiro().getString(
                                            "Messages.Sucess.Warp-Teleported")
                                            .replaceAll("%warpname%", nome)));
                                }
                            }
                        }
                    }, 60L);
            // Stored after scheduling. The task is synchronous and delayed 60 ticks, so it cannot
            // run before this put.
            // A task still pending from an earlier warp is cancelled.
            Integer anterior = Central.tp.put(p, task);
            if (anterior != null)
                Bukkit.getServer().getScheduler().cancelTask(anterior);
        } catch (Exception e) {
            // Any exception from reading the messages, the warp file or the world ends up here. If
            // it happens before the put, Central.tp is left unchanged, and the player gets no chat
            // notice.
            Log.info("---------------------------------------------");
            Log.info("REALWARPS - FATAL ERROR! / ERRO FATAL!");
            Log.info("ERRO AO TELEPORTAR PARA WARP, CONFIRA SUA CONFIG!");
            Log.info("---------------------------------------------");
        }

    }
}
