/*
 * Fires the REDSTONE_SIGNAL_ENABLE activation when the redstone current of a placed executable
 * block rises from zero. Only the rising edge counts, and air blocks are skipped. The EventInfo
 * sent to EventsManager carries only the option, with no target player.
 */
package com.solviren.executableblocks.events.activators;

import com.solviren.executableblocks.events.EventsManager;
import com.solviren.executableblocks.executableblocks.activators.Option;
import com.solviren.executableblocks.executableblocks.placedblocks.ExecutableBlockPlaced;
import com.solviren.executableblocks.executableblocks.placedblocks.ExecutableBlocksPlacedManager;
import com.solviren.executableblocks.executableblocks.placedblocks.LocationConverter;
import com.solviren.score.sobject.sactivator.EventInfo;

import java.util.Optional;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockRedstoneEvent;

public class RedstoneSignalEnableListener implements Listener {


    @EventHandler(priority = EventPriority.NORMAL)
    public void onBlockRedstoneEvent(BlockRedstoneEvent e){

        // Only the rising edge passes: 0 to 1 and 0 to 15 both fire, while 3 to 15 does not, so a
        // signal that gets stronger while already powered never fires this.
        if(e.getNewCurrent() > 0 && e.getOldCurrent() == 0){
            Block block = e.getBlock();

            // Air is rejected before the lookup, so a placed block registered at a position that
            // is now air is not activated.
            if(block.getType().equals(Material.AIR)) return;

            Location bLoc = LocationConverter.convert(block.getLocation(), false, false);
            Optional<ExecutableBlockPlaced> eBPOpt = ExecutableBlocksPlacedManager.getInstance().getExecutableBlockPlaced(bLoc);
            if (!eBPOpt.isPresent()) return;
            ExecutableBlockPlaced eBP = eBPOpt.get();
            // No player is set because BlockRedstoneEvent names no acting player.
            EventInfo eInfo = new EventInfo(e);
            eInfo.setOption(Option.REDSTONE_SIGNAL_ENABLE);
            EventsManager.getInstance().activeOption(eBP, eInfo);
        }
    }
}
