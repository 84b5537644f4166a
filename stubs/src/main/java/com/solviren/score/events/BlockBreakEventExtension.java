// Stand-in for the maker's shared library: a block break fired by a command (e.g. a "break the block" action).
package com.solviren.score.events;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreakEventExtension extends BlockBreakEvent {
    private final boolean fromCustomBreakCommand;

    public BlockBreakEventExtension(Block block, Player player, boolean fromCustomBreakCommand) {
        super(block, player);
        this.fromCustomBreakCommand = fromCustomBreakCommand;
    }

    public boolean isFromCustomBreakCommand() {
        return fromCustomBreakCommand;
    }
}
