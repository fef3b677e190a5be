// Stand-in for the server API: materials.
package org.bukkit;

public enum Material {
    STAINED_GLASS_PANE, PAPER
}
