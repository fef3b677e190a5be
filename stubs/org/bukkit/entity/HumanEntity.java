// Stand-in for the server API: an entity that can click in an inventory.
package org.bukkit.entity;

public abstract class HumanEntity extends Entity {
}
