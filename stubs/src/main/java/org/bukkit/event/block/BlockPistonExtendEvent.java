// Stand-in for the Bukkit API (org.bukkit.event.block.BlockPistonExtendEvent): a piston extends, moving the listed blocks.
package org.bukkit.event.block;

import java.util.*;
import org.bukkit.block.*;
import org.bukkit.event.HandlerList;

public class BlockPistonExtendEvent extends BlockPistonEvent {
    private final List<Block> blocks;

    public BlockPistonExtendEvent(Block block, List<Block> blocks, BlockFace direction) {
        super(block, direction);
        this.blocks = Collections.unmodifiableList(blocks);
    }

    public List<Block> getBlocks() { return blocks; }
    private static final HandlerList HANDLERS = new HandlerList();

    @Override
    public HandlerList getHandlers() { return HANDLERS; }

    public static HandlerList getHandlerList() { return HANDLERS; }
}
