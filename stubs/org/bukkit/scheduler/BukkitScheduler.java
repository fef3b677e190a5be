// Stand-in for the server API: runs delayed tasks on the main thread as the server's ticks go by (20 a second).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final Map<Integer, Long> due = new LinkedHashMap<>();
    private final Map<Integer, Runnable> tasks = new LinkedHashMap<>();
    private long now;
    private int lastId;

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        due.put(++lastId, now + delay);
        tasks.put(lastId, task);
        return lastId;
    }

    public void cancelTask(int id) {
        due.remove(id);
        tasks.remove(id);
    }

    public void tick(long ticks) {
        for (long i = 0; i < ticks; i++) {
            now++;
            for (Integer id : new ArrayList<>(due.keySet())) {
                if (due.get(id) <= now) {
                    due.remove(id);
                    tasks.remove(id).run();
                }
            }
        }
    }
}
