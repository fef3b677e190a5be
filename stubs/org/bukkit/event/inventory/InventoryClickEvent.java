// Stand-in for the server API: a player clicks a slot of the inventory it has open.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private final InventoryView view;
    private final int slot;

    public InventoryClickEvent(InventoryView view, int slot) {
        this.view = view;
        this.slot = slot;
    }

    public HumanEntity getWhoClicked() {
        return view.getPlayer();
    }

    public Inventory getInventory() {
        return view.getTopInventory();
    }

    /** Slots past the top inventory are the clicker's own; a negative slot is outside the window. */
    public ItemStack getCurrentItem() {
        ItemStack[] top = view.getTopInventory().getContents();
        return slot < 0 ? null : slot < top.length ? top[slot] : view.getPlayer().getInventory().getContents()[slot - top.length];
    }

    public InventoryView getView() {
        return view;
    }
}
