// Stand-in for the Bukkit API (org.bukkit.event.inventory.InventoryClickEvent): a click on a raw slot of an open view.
package org.bukkit.event.inventory;

import org.bukkit.event.HandlerList;
import org.bukkit.inventory.*;

public class InventoryClickEvent extends InventoryInteractEvent {
    private final int whichSlot;
    private final Inventory clickedInventory;

    public InventoryClickEvent(InventoryView view, InventoryType.SlotType type, int slot, ClickType click, InventoryAction action) {
        super(view);
        this.whichSlot = view.convertSlot(slot);
        this.clickedInventory = view.getInventory(slot);
    }

    public int getSlot() { return whichSlot; }

    /** The top or the player's inventory, as the raw slot falls (null outside the window). */
    public Inventory getClickedInventory() { return clickedInventory; }

    private static final HandlerList HANDLERS = new HandlerList();

    @Override
    public HandlerList getHandlers() { return HANDLERS; }

    public static HandlerList getHandlerList() { return HANDLERS; }
}
