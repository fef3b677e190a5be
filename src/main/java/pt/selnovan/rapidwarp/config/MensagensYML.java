package pt.selnovan.rapidwarp.config;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * messages.yml of the data folder, which Central copies out of the jar before setup.
 */
public class MensagensYML {

    private static File ficheiro;
    private static FileConfiguration mensagens;

    public static void setup(Plugin p) {
        ficheiro = new File(p.getDataFolder(), "messages.yml");
        reload();
    }

    public static void reload() {
        mensagens = YamlConfiguration.loadConfiguration(ficheiro);
    }

    public static FileConfiguration ficheiro() {
        return mensagens;
    }
}
