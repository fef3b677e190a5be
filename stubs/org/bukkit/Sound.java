// Stand-in for the server API: sounds.
package org.bukkit;

public enum Sound {
    ENTITY_BLAZE_HURT, ENTITY_CAT_PURREOW, ENTITY_ENDERMEN_AMBIENT
}
