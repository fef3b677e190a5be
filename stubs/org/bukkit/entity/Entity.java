// Stand-in for the server API: something in a world that can be hit.
package org.bukkit.entity;

public abstract class Entity {
}
