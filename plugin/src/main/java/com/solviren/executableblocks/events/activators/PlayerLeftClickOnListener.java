/*
 * Fires the PLAYER_LEFT_CLICK_ON activation when a player left-clicks a placed executable block.
 * Clicks that carry no block are ignored, and locations registered in PlacementsNoClickManager are
 * dropped before any lookup. For a placed block that is found, the EventInfo carries the player,
 * the clicked block's material and the name of the clicked face. On servers newer than the 1.12
 * line it also carries the block data string, and then it goes to EventsManager.
 */
package com.solviren.executableblocks.events.activators;

import com.solviren.executableblocks.events.EventsManager;
import com.solviren.executableblocks.events.fixes.PlacementsNoClickManager;
import com.solviren.executableblocks.executableblocks.activators.Option;
import com.solviren.executableblocks.executableblocks.placedblocks.ExecutableBlockPlaced;
import com.solviren.executableblocks.executableblocks.placedblocks.ExecutableBlocksPlacedManager;
import com.solviren.executableblocks.executableblocks.placedblocks.LocationConverter;
import com.solviren.score.SCore;
import com.solviren.score.sobject.sactivator.EventInfo;
import com.solviren.sevents.events.player.click.left.PlayerLeftClickEvent;

import java.util.Optional;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PlayerLeftClickOnListener implements Listener {

    @EventHandler
    public void onPlayerLeftClickOnEvent(PlayerLeftClickEvent e) {
        if (e.hasBlock()) {
            Block block = e.getBlock();
            // This check uses the raw block location, while the placed-block lookup below uses the
            // converted one.
            if (PlacementsNoClickManager.getInstance().isPlacementsNoClick(block.getLocation())) return;
            Location bLoc = LocationConverter.convert(block.getLocation(), false, false);
            Player p = e.getPlayer();
            Optional<ExecutableBlockPlaced> eBPOpt = ExecutableBlocksPlacedManager.getInstance().getExecutableBlockPlaced(bLoc);
            if (!eBPOpt.isPresent()) return;
            ExecutableBlockPlaced eBP = eBPOpt.get();
            EventInfo eInfo = new EventInfo(e);
            eInfo.setTargetPlayer(Optional.of(p));
            if (e.hasBlock()) {
                eInfo.setOldMaterialBlock(Optional.of(e.getBlock().getType()));
                // The face is stored as its enum constant name, such as UP or NORTH.
                eInfo.setBlockface(Optional.of(e.getBlockFace().name()));
                // BlockData does not exist in the API up to 1.12, so block states are captured
                // only when SCore.is1v12Less() is false.
                if(!SCore.is1v12Less()) {
                    // getAsString(true) leaves out states that were not explicitly specified.
                    eInfo.setOldStatesBlock(Optional.of(e.getBlock().getBlockData().getAsString(true)));
                }
            }
            eInfo.setOption(Option.PLAYER_LEFT_CLICK_ON);
            EventsManager.getInstance().activeOption(eBP, eInfo);
        }
    }

}
