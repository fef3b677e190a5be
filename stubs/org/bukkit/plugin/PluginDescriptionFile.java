// Stand-in for the server API: what a plug-in's plugin.yml says: name, version, main class and commands.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final Map<?, ?> yaml;
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();

    public PluginDescriptionFile(InputStream stream) {
        // A missing name, version or main later reads as the text "null", whereas Bukkit rejects
        // such a plugin.yml.
        yaml = new Yaml().load(stream);
        if (yaml.get("commands") instanceof Map) {
            for (Map.Entry<?, ?> c : ((Map<?, ?>) yaml.get("commands")).entrySet()) {
                Map<?, ?> properties = c.getValue() instanceof Map ? (Map<?, ?>) c.getValue() : new LinkedHashMap<>();
                commands.put(c.getKey().toString().toLowerCase(), new PluginCommand(c.getKey().toString(), properties));
            }
        }
    }

    public String getName() {
        return String.valueOf(yaml.get("name"));
    }

    public String getVersion() {
        return String.valueOf(yaml.get("version"));
    }

    public String getMain() {
        return String.valueOf(yaml.get("main"));
    }

    public Map<String, PluginCommand> getCommands() {
        return commands;
    }
}
