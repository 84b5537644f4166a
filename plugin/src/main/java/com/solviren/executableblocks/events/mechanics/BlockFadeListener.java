/*
 * Removes the placed executable-block record when the block at that location fades. The block's
 * location is converted the same way as in the other listeners, then looked up in the shared
 * placed-block manager. Because ignoreCancelled is true, fades already cancelled by an earlier
 * handler never reach this method.
 */
package com.solviren.executableblocks.events.mechanics;

import com.solviren.executableblocks.executableblocks.placedblocks.ExecutableBlockPlaced;
import com.solviren.executableblocks.executableblocks.placedblocks.ExecutableBlocksPlacedManager;
import com.solviren.executableblocks.executableblocks.placedblocks.LocationConverter;
import com.solviren.score.SolvirenDev;

import java.util.Optional;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockFadeEvent;

public class BlockFadeListener implements Listener{

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onBlockFadeEvent(BlockFadeEvent e){
        SolvirenDev.testMsg("onBlockFadeEvent", true);
        Block block = e.getBlock();
        if(block == null) return;

        // Any material whose name contains CORAL returns early, so a fading coral block keeps its
        // placed entry.
        if(block.getType().toString().toUpperCase().contains("CORAL")) return;

        Location bLoc = LocationConverter.convert(block.getLocation(), false, false);

        Optional<ExecutableBlockPlaced> eBPOpt = ExecutableBlocksPlacedManager.getInstance().getExecutableBlockPlaced(bLoc);
        if(!eBPOpt.isPresent()) return;

        ExecutableBlockPlaced eBP = eBPOpt.get();
        // The fade itself is not cancelled; only the plugin's record of the placed block is
        // dropped.
        eBP.remove();
    }
}
