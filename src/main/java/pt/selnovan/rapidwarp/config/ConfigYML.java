package pt.selnovan.rapidwarp.config;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * config.yml of the data folder. Until the first reload it is the plugin's own config, which
 * answers with the jar's defaults before the file has been saved.
 */
public class ConfigYML {

    private static File ficheiro;
    private static FileConfiguration config;

    public static void setup(Plugin p) {
        ficheiro = new File(p.getDataFolder(), "config.yml");
        config = p.getConfig();
    }

    // Reads the file again, so an edit takes effect on /realwarp reload.
    public static void reload() {
        config = YamlConfiguration.loadConfiguration(ficheiro);
    }

    public static FileConfiguration ficheiro() {
        return config;
    }
}
