// Stand-in for the server API: a command that plugin.yml declares, with its aliases and usage.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PluginCommand extends Command {
    private final String usage;
    private final List<String> aliases = new ArrayList<>();
    private CommandExecutor executor;

    public PluginCommand(String name, Map<?, ?> properties) {
        super(name);
        Object usage = properties.get("usage");
        this.usage = usage == null ? "/" + name : usage.toString();
        if (properties.get("aliases") instanceof List) {
            for (Object alias : (List<?>) properties.get("aliases")) {
                aliases.add(alias.toString().toLowerCase());
            }
        }
    }

    public List<String> getAliases() {
        return aliases;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /**
     * Skips the permission and enabled-plugin checks that Bukkit's PluginCommand makes before
     * calling the executor.
     */
    public boolean execute(CommandSender sender, String label, String[] args) {
        if (executor.onCommand(sender, this, label, args)) {
            return true;
        }
        sender.sendMessage(usage.replace("<command>", label));
        return false;
    }
}
