/*
 * Fires the PLAYER_BREAK_BLOCK_UNDER_THE_EB activation of a placed executable block when a player
 * breaks the block directly beneath it. The listener looks one block up from the broken block and
 * asks ExecutableBlocksPlacedManager for a placed block there. If one exists, it passes an
 * EventInfo describing the broken block to EventsManager.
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
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class PlayerBreakBlockUnderTheEBListener implements Listener {


    /**
     * ignoreCancelled skips breaks that another listener has already cancelled, so the placed
     * block above reacts only to breaks that go ahead.
     */
    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onBlockBreakEvent(BlockBreakEvent e){
        Block block = e.getBlock();
        // The broken block itself is never looked up, only the block directly above it. For
        // example, breaking the block at y=63 checks y=64.
        Block checkEB = block.getRelative(BlockFace.UP);
        Location bLoc = LocationConverter.convert(checkEB.getLocation(), false, false);
        Player p = e.getPlayer();
        Optional<ExecutableBlockPlaced> eBPOpt = ExecutableBlocksPlacedManager.getInstance().getExecutableBlockPlaced(bLoc);
        if (!eBPOpt.isPresent()) return;
        ExecutableBlockPlaced eBP = eBPOpt.get();
        EventInfo eInfo = new EventInfo(e);
        eInfo.setTargetPlayer(Optional.of(p));
        // Both the old material and the target block describe the broken lower block, not the
        // executable block above it.
        eInfo.setOldMaterialBlock(Optional.of( block.getType()));
        eInfo.setTargetBlock(Optional.of(block));
        eInfo.setOption(Option.PLAYER_BREAK_BLOCK_UNDER_THE_EB);
        EventsManager.getInstance().activeOption(eBP, eInfo);
    }
}
