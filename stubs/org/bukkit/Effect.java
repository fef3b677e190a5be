// Stand-in for the server API: effects.
package org.bukkit;

public enum Effect {
    ENDER_SIGNAL
}
