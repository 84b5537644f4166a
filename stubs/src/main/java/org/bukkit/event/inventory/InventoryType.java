// Stand-in for the Bukkit API (org.bukkit.event.inventory.InventoryType) with its SlotType.
package org.bukkit.event.inventory;

public enum InventoryType {
    ;

    public enum SlotType { CONTAINER, QUICKBAR }
}
