// Stand-in for the Bukkit API (org.bukkit.event.block.BlockPistonEvent): a piston moves.
package org.bukkit.event.block;

import org.bukkit.block.*;
import org.bukkit.event.Cancellable;

public abstract class BlockPistonEvent extends BlockEvent implements Cancellable {
    private boolean cancel;

    @Override
    public boolean isCancelled() { return cancel; }

    @Override
    public void setCancelled(boolean cancel) { this.cancel = cancel; }

    /**
     * The direction is dropped; Bukkit keeps it for getDirection().
     */
    public BlockPistonEvent(Block block, BlockFace direction) {
        super(block);
    }
}
