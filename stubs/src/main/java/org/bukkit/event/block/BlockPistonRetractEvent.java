// Stand-in for the Bukkit API (org.bukkit.event.block.BlockPistonRetractEvent): a piston retracts, moving the listed blocks.
package org.bukkit.event.block;

import java.util.*;
import org.bukkit.block.*;
import org.bukkit.event.HandlerList;

public class BlockPistonRetractEvent extends BlockPistonEvent {
    private final List<Block> blocks;

    public BlockPistonRetractEvent(Block block, List<Block> blocks, BlockFace direction) {
        super(block, direction);
        this.blocks = Collections.unmodifiableList(blocks);
    }

    public List<Block> getBlocks() { return blocks; }
    private static final HandlerList HANDLERS = new HandlerList();

    @Override
    public HandlerList getHandlers() { return HANDLERS; }

    public static HandlerList getHandlerList() { return HANDLERS; }
}
