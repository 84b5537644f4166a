/*
 * Checks each block a piston pushes for a placed copy. For a copy it fires PistonBreakEBPEvent,
 * then reads the block's can-be-moved setting. If either forbids the move, the whole push is
 * cancelled; otherwise the copy drops its item, leaves the placed manager and its block becomes
 * air.
 */
package com.solviren.executableblocks.events.mechanics.pistons;

import com.solviren.executableblocks.executableblocks.ExecutableBlock;
import com.solviren.executableblocks.executableblocks.placedblocks.ExecutableBlockPlaced;
import com.solviren.executableblocks.executableblocks.placedblocks.ExecutableBlocksPlacedManager;

import java.util.Optional;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPistonExtendEvent;

/**
 * A piston moving a placed copy: the copy breaks and drops its item, unless its block cannot be
 * moved or a listener of PistonBreakEBPEvent cancels, which stops the piston.
 */
public class PistonListener implements Listener {

    /**
     * Blocks are handled in the event's list order, and a copy whose block is no longer loaded
     * counts as movable.
     */
    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onBlockPistonExtendEvent(BlockPistonExtendEvent e) {
        for (Block block : e.getBlocks()) {
            Optional<ExecutableBlockPlaced> eBPOpt = ExecutableBlocksPlacedManager.getInstance().getExecutableBlockPlaced(block);
            if (!eBPOpt.isPresent()) continue;
            ExecutableBlockPlaced eBP = eBPOpt.get();
            PistonBreakEBPEvent event = new PistonBreakEBPEvent(eBP);
            Bukkit.getPluginManager().callEvent(event);
            ExecutableBlock eB = eBP.getExecutableBlock();
            if (event.isCancelled() || eB != null && !eB.getCanBeMoved().getValue()) {
                // One blocked copy cancels the push and ends the loop. Example: three pushed
                // copies with the second unmovable: the first has already been dropped and
                // removed, the push is cancelled, and the third is never checked.
                e.setCancelled(true);
                return;
            }
            // Drop first, then forget the record, then clear the block, so the piston moves air
            // and the copy is not found at that spot again.
            eBP.dropBlock(null, true);
            ExecutableBlocksPlacedManager.getInstance().removeExecutableBlockPlaced(eBP);
            block.setType(Material.AIR);
        }
    }
}
