// Stand-in for the server API: the listeners' registrations.
package org.bukkit.event;

import org.bukkit.Bukkit;

public class HandlerList {
    public static void unregisterAll() {
        Bukkit.getPluginManager().unregisterAll();
    }
}
