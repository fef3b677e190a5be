/*
 * Manages warps stored as one YAML file per warp in the plugin's Warps folder, each holding world,
 * x, y, z, yaw and pitch under "info". ficheiroWarp maps a name to its file, and tpwarp, criarWarp
 * and eliminarWarp all go through it, while listarWarps reads the folder directly. Teleports run
 * after a delay and are tracked in Central.tp, a map from player to scheduled task id that the
 * delayed task checks before moving the player. Every method catches any exception and logs a
 * fixed banner instead of passing it on.
 */
package pt.selnovan.rapidwarp.warps;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.libs.jline.internal.Log;
import org.bukkit.entity.Player;

import pt.selnovan.rapidwarp.Central;
import pt.selnovan.rapidwarp.config.MensagensYML;
import pt.selnovan.rapidwarp.util.StringEdit;

public class Warps {
  public static File ficheiroWarp(String nome) throws IOException {
    File pasta = new File(Central.pl.getDataFolder() + "/Warps/");
    File f = new File(pasta, nome + ".yml");
    // Rejects names that resolve outside the folder. For example, "../config" gives a canonical
    // path in the plugin folder, which doesn't start with ".../Warps/", so it throws. The added
    // separator also stops a sibling folder such as "Warps2" from passing the prefix test.
    if (!f.getCanonicalPath().startsWith(pasta.getCanonicalPath() + File.separator)) {
      throw new IOException("Invalid warp name: " + nome);
    }
    return f;
  }

  public static void tpwarp(final Player p, final String nome) {
    try {
      File f = ficheiroWarp(nome);
      // replaceAll treats nome as a regex replacement string, so a $ or backslash in it throws,
      // which lands in the catch below. The notice is sent before the file is read.
      p.sendMessage(StringEdit.addcor(MensagensYML.ficheiro().getString("Messages.Sucess.Warp-Teleporting").replaceAll("%warpname%", nome)));
      YamlConfiguration c = YamlConfiguration.loadConfiguration(f);
      String world = c.getString("info.mundo");
      double x = c.getDouble("info.x");
      double y = c.getDouble("info.y");
      double z = c.getDouble("info.z");
      float yaw = (float) c.getDouble("info.yaw");
      float pitch = (float) c.getDouble("info.pitch");
      // The location is built now from the file, so a warp changed during the delay doesn't affect
      // this teleport.
      final Location l = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
      // 60 ticks is three seconds at the normal 20 ticks per second.
      int task = Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Central.pl, new Runnable()
    		  {

			@Override
			public void run() {
				// Removing p from Central.tp before the delay ends, or p logging off, makes this
				// task do nothing.
				if (Central.tp.containsKey(p) && p.isOnline()) {
			          p.playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 1);
			          p.playSound(p.getLocation(), Sound.ENTITY_ENDERMEN_AMBIENT, 1.0F, 1.0F);
			          p.playSound(p.getLocation(), Sound.ENTITY_CAT_PURREOW, 10.0F, 10.0F);
			          p.teleport(l);
			          Central.tp.remove(p);
			          p.sendMessage(StringEdit.addcor(MensagensYML.ficheiro().getString("Messages.Sucess.Warp-Teleported").replaceAll("%warpname%", nome)));
			        } 
				
			}}, 60L);
      // The task id is stored per player, and put replaces any earlier id for the same player.
      // The replaced id's task is cancelled.
      Integer anterior = Central.tp.put(p, task);
      if (anterior != null)
        Bukkit.getServer().getScheduler().cancelTask(anterior);
    } catch (Exception e) {
      Log.info("---------------------------------------------");
      Log.info("REALWARPS - FATAL ERROR! / ERRO FATAL!");
      Log.info("ERRO AO TELEPORTAR PARA WARP, CONFIRA SUA CONFIG!");
      Log.info("---------------------------------------------");
    } 
  }
  
  
  public static void listarWarps(Player p) {
    try {
      p.sendMessage(" §6Warps");
      // Both checks are needed because listFiles counts subdirectories too. A folder holding only
      // directories passes this check but prints an empty line.
      if (new File(Central.pl.getDataFolder() + "/Warps").exists() && new File(Central.pl.getDataFolder() + "/Warps").listFiles().length != 0) {
        List<String> resultados = new ArrayList<>();
        for (File file : new File(Central.pl.getDataFolder() + "/Warps/").listFiles()) {
          if (file.isFile())
            resultados.add("§e" + file.getName()); 
        } 
        // With a.yml and b.yml, "[§ea.yml, §eb.yml]" loses its brackets, each comma becomes
        // "§2,§e", and ".yml" is removed, giving "§ea§2,§e §eb".
        String listadewarps = resultados.toString()
          .replaceAll("[\\[\\]]", "")
          .replaceAll(",", "§2,§e")
          .replace(".yml", "");
        p.sendMessage(" " + listadewarps);
      } else {
        p.sendMessage(" " + StringEdit.addcor(MensagensYML.ficheiro().getString("Messages.Error.No-Warps")));
      } 
      p.playSound(p.getLocation(), Sound.ENTITY_CAT_PURREOW, 10.0F, 10.0F);
    } catch (Exception e) {
      Log.info("---------------------------------------------");
      Log.info("REALWARPS ~ FATAL ERROR! / ERRO FATAL!");
      Log.info("ERRO AO LISTAR WARPS, CONFIRA SUA CONFIG!");
      Log.info("---------------------------------------------");
    } 
  }
  
  public static void criarWarp(Player p, String nome) {
    try {
      File f = ficheiroWarp(nome);
      // Both branches write the same keys over a fresh config, so an existing warp is fully
      // overwritten. Only the message differs.
      if (f.exists()) {
        YamlConfiguration c = new YamlConfiguration();
        c.set("info.mundo", p.getLocation().getWorld().getName());
        c.set("info.x", p.getLocation().getX());
        c.set("info.y", p.getLocation().getY());
        c.set("info.z", p.getLocation().getZ());
        c.set("info.yaw", p.getLocation().getYaw());
        c.set("info.pitch", p.getLocation().getPitch());
        try {
          // The failure is printed and rethrown to the outer catch, so no success message or sound
          // follows a failed save.
          c.save(f);
        } catch (IOException e) {
          e.printStackTrace();
          throw e;
        } 
        // Here & is swapped for § by plain text replacement, unlike StringEdit.addcor, which
        // converts only valid colour codes.
        p.sendMessage(MensagensYML.ficheiro().getString("Messages.Sucess.Warp-ReCreate")
            .replaceAll("&", "§")
            .replaceAll("%warpname%", nome));
      } else {
        YamlConfiguration c = new YamlConfiguration();
        c.set("info.mundo", p.getLocation().getWorld().getName());
        c.set("info.x", p.getLocation().getX());
        c.set("info.y", p.getLocation().getY());
        c.set("info.z", p.getLocation().getZ());
        c.set("info.yaw", p.getLocation().getYaw());
        c.set("info.pitch", p.getLocation().getPitch());
        try {
          c.save(f);
        } catch (IOException e) {
          e.printStackTrace();
          throw e;
        } 
        p.sendMessage(MensagensYML.ficheiro().getString("Messages.Sucess.Warp-Create")
            .replaceAll("&", "§")
            .replaceAll("%warpname%", nome));
      } 
      p.playSound(p.getLocation(), Sound.ENTITY_CAT_PURREOW, 10.0F, 10.0F);
    } catch (Exception e) {
      Log.info("---------------------------------------------");
      Log.info("REALWARPS ~ FATAL ERROR! / ERRO FATAL!");
      Log.info("ERRO AO CRIAR WARP, CONFIRA SUA CONFIG!");
      Log.info("---------------------------------------------");
    } 
  }
  
  public static void eliminarWarp(Player p, String nome) {
    try {
      File f = ficheiroWarp(nome);
      if (f.exists()) {
        f.delete();
        // Both %nome% and %warpname% are replaced, so the messages file may use either
        // placeholder.
        p.sendMessage(StringEdit.addcor(MensagensYML.ficheiro().getString("Messages.Sucess.Warp-Delete")
              .replaceAll("%nome%", nome)
              .replaceAll("%nome%", nome)
              .replaceAll("%warpname%", nome)));
        p.playSound(p.getLocation(), Sound.ENTITY_CAT_PURREOW, 10.0F, 10.0F);
      } else {
        p.sendMessage(StringEdit.addcor(MensagensYML.ficheiro().getString("Messages.Error.Warp-Dont-Exist")
              .replaceAll("%nome%", nome)
              .replaceAll("%warpname%", nome)));
        // A missing warp gets a different sound from a successful delete.
        p.playSound(p.getLocation(), Sound.ENTITY_BLAZE_HURT, 10.0F, 10.0F);
      } 
    } catch (Exception e) {
      Log.info("---------------------------------------------");
      Log.info("REALWARPS ~ FATAL ERROR! / ERRO FATAL!");
      Log.info("ERRO AO ELIMINAR WARP, CONFIRA SUA CONFIG!");
      Log.info("---------------------------------------------");
    } 
  }
}
