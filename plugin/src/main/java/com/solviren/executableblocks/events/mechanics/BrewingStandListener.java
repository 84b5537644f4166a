/*
 * Changes a brewing stand's total brew time when it is a placed executable block. The stand's
 * location is looked up in the placed-block manager, and the block's speed setting is read from
 * its brewing-stand features. Stands that are not executable blocks keep their normal brew time.
 */
package com.solviren.executableblocks.events.mechanics;

import com.solviren.executableblocks.executableblocks.ExecutableBlock;
import com.solviren.executableblocks.executableblocks.placedblocks.ExecutableBlockPlaced;
import com.solviren.executableblocks.executableblocks.placedblocks.ExecutableBlocksPlacedManager;
import com.solviren.executableblocks.executableblocks.placedblocks.LocationConverter;
import com.solviren.score.SolvirenDev;

import java.util.Optional;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BrewingStartEvent;

public class BrewingStandListener implements Listener {

    /**
     * Uses the default priority and has no ignoreCancelled flag, so it also runs for events
     * cancelled earlier.
     */
    @EventHandler
    public void onBrewingStartEvent(BrewingStartEvent event) {
        SolvirenDev.testMsg("onBrewingStartEvent", true);
        Block block = event.getBlock();

        Location bLoc = LocationConverter.convert(block.getLocation(), false, false);
        Optional<ExecutableBlockPlaced> eBPOpt = ExecutableBlocksPlacedManager.getInstance().getExecutableBlockPlaced(bLoc);
        if(!eBPOpt.isPresent()) return;

        ExecutableBlockPlaced eBP = eBPOpt.get();
        ExecutableBlock eB = eBP.getExecutableBlock();

        SolvirenDev.testMsg("onBrewingStartEvent before >>"+event.getTotalBrewTime(), true);
        // The total time is divided by the speed, so higher values brew faster: 400 ticks at speed
        // 2.0 gives 200, and at 0.5 gives 800. The int cast cuts off any fraction, so 400 at speed
        // 3.0 becomes 133.
        event.setTotalBrewTime((int) (event.getTotalBrewTime() / eB.getBrewingStandFeatures().getBrewingStandSpeed().getValue().get()));
        SolvirenDev.testMsg("onBrewingStartEvent after >>"+event.getTotalBrewTime(), true);
    }
    
}
