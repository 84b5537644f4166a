// Stand-in for the Bukkit API (org.bukkit.event.block.BlockFromToEvent): a liquid flows into another block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.*;

public class BlockFromToEvent extends BlockEvent implements Cancellable {
    private final Block to;
    private boolean cancel;

    @Override
    public boolean isCancelled() { return cancel; }

    @Override
    public void setCancelled(boolean cancel) { this.cancel = cancel; }

    /**
     * Has no getFace(), unlike Bukkit's BlockFromToEvent.
     */
    public BlockFromToEvent(Block block, Block toBlock) {
        super(block);
        this.to = toBlock;
    }

    public Block getToBlock() { return to; }
    private static final HandlerList HANDLERS = new HandlerList();

    @Override
    public HandlerList getHandlers() { return HANDLERS; }

    public static HandlerList getHandlerList() { return HANDLERS; }
}
