// Stand-in for the server API: hands each event to the @EventHandler methods registered for its class.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private final List<Object[]> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are found here, whereas Bukkit also registers the listener class's
        // own non-public handlers.
        for (Method m : listener.getClass().getMethods()) {
            if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes().length == 1) {
                handlers.add(new Object[] {listener, m, plugin});
            }
        }
    }

    public void callEvent(Event event) {
        // Handlers run in registration order, whereas Bukkit orders them by priority.
        for (Object[] h : new ArrayList<>(handlers)) {
            Method m = (Method) h[1];
            if (m.getParameterTypes()[0] == event.getClass()) {
                try {
                    m.invoke(h[0], event);
                } catch (ReflectiveOperationException e) {
                    Bukkit.getLogger().log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName(), e);
                }
            }
        }
    }

    public void unregisterAll(Plugin plugin) {
        handlers.removeIf(h -> h[2] == plugin);
    }
}
