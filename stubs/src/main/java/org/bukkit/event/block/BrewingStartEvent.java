// Stand-in for the Bukkit API (org.bukkit.event.block.BrewingStartEvent): a brewing stand starts brewing.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

public class BrewingStartEvent extends BlockEvent {
    private int brewingTime;

    /**
     * The source stack is ignored here, unlike Bukkit, whose event keeps it for getSource.
     */
    public BrewingStartEvent(Block furnace, ItemStack source, int brewingTime) {
        super(furnace);
        this.brewingTime = brewingTime;
    }

    public int getTotalBrewTime() { return brewingTime; }

    public void setTotalBrewTime(int brewTime) { this.brewingTime = brewTime; }
    private static final HandlerList HANDLERS = new HandlerList();

    @Override
    public HandlerList getHandlers() { return HANDLERS; }

    public static HandlerList getHandlerList() { return HANDLERS; }
}
