// Stand-in for the server API: what owns an inventory.
package org.bukkit.inventory;

public interface InventoryHolder {
}
