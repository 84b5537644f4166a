// Stand-in for the Bukkit API (org.bukkit.inventory.InventoryView): an open window, top inventory over the player's.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public class InventoryView {
    private final Inventory top, bottom;
    private final HumanEntity player;
    private final String title;

    public InventoryView(Inventory top, Inventory bottom, HumanEntity player, String title) {
        this.top = top;
        this.bottom = bottom;
        this.player = player;
        this.title = title;
    }

    public Inventory getTopInventory() { return top; }

    public HumanEntity getPlayer() { return player; }

    public String getTitle() { return title; }

    public int countSlots() { return top.getSize() + 36; }

    /** Raw slot to the slot of its inventory (below the top: 27 storage rows from slot 9, then the hot bar). */
    public int convertSlot(int raw) {
        if (raw < top.getSize()) return raw;
        int r = raw - top.getSize();
        return r < 27 ? r + 9 : r - 27;
    }

    public Inventory getInventory(int raw) { return raw < 0 || raw >= countSlots() ? null : raw < top.getSize() ? top : bottom; }

    public ItemStack getItem(int raw) {
        Inventory i = getInventory(raw);
        return i == null ? null : i.getItem(convertSlot(raw));
    }
}
