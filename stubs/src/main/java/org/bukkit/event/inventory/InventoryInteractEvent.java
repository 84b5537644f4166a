// Stand-in for the Bukkit API (org.bukkit.event.inventory.InventoryInteractEvent): a player acts in an open view.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.InventoryView;

public abstract class InventoryInteractEvent extends InventoryEvent implements Cancellable {
    private Result result = Result.DEFAULT;

    public InventoryInteractEvent(InventoryView transaction) { super(transaction); }

    public HumanEntity getWhoClicked() { return getView().getPlayer(); }

    @Override
    public boolean isCancelled() { return result == Result.DENY; }

    /**
     * Uncancelling gives DEFAULT here, whereas Bukkit sets the result to ALLOW.
     */
    @Override
    public void setCancelled(boolean cancel) { result = cancel ? Result.DENY : Result.DEFAULT; }
}
