// Stand-in for the Bukkit API (org.bukkit.event.block.BlockFadeEvent): a block fades (melts, dies...).
package org.bukkit.event.block;

import org.bukkit.block.*;
import org.bukkit.event.*;

public class BlockFadeEvent extends BlockEvent implements Cancellable {
    private boolean cancel;

    @Override
    public boolean isCancelled() { return cancel; }

    @Override
    public void setCancelled(boolean cancel) { this.cancel = cancel; }

    public BlockFadeEvent(Block block, BlockState newState) {
        // The new state is dropped, so there is no getNewState(), unlike Bukkit.
        super(block);
    }

    private static final HandlerList HANDLERS = new HandlerList();

    @Override
    public HandlerList getHandlers() { return HANDLERS; }

    public static HandlerList getHandlerList() { return HANDLERS; }
}
