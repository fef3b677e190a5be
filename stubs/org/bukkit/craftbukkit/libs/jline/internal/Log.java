// Stand-in for the server API: the server's relocated copy of jline's Log, handing on to jline.
package org.bukkit.craftbukkit.libs.jline.internal;

public final class Log {
    public static void info(Object... messages) {
        jline.internal.Log.info(messages);
    }
}
