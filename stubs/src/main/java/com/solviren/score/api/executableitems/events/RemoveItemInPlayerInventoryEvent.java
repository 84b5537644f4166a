// Stand-in for the maker's shared library: fired before an item is taken out of a player's inventory by a command.
package com.solviren.score.api.executableitems.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

public class RemoveItemInPlayerInventoryEvent extends Event {
    private static final HandlerList HANDLERS = new HandlerList();

    public RemoveItemInPlayerInventoryEvent(Player target, ItemStack item, int slot) {
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }
}
