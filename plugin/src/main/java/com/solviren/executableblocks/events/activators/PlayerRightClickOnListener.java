/*
 * Fires the PLAYER_RIGHT_CLICK_ON activation for right-clicks on placed executable blocks, through
 * two handlers. Block clicks take the same path as left clicks: skip when there is no block or
 * PlacementsNoClickManager lists the location, look up the converted location, and record
 * material, face and, after 1.12, block data. Clicks on Interaction entities are looked up by the
 * entity itself. They send the same option with only the player set.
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
import com.solviren.sevents.events.player.click.right.PlayerRightClickEvent;

import java.util.Optional;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Interaction;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;

public class PlayerRightClickOnListener implements Listener {


    @EventHandler
    public void onPlayerRightClickOnEvent(PlayerRightClickEvent e){
        if(e.hasBlock()) {
            Block block = e.getBlock();
            // The exclusion check runs on the raw block location, before the conversion used for
            // the placed-block lookup.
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
                // The face is stored as its enum constant name, such as EAST or DOWN.
                eInfo.setBlockface(Optional.of(e.getBlockFace().name()));
                // Block states are read only when SCore.is1v12Less() is false, since BlockData is
                // not in the API up to 1.12.
                if(!SCore.is1v12Less()) {
                    eInfo.setOldStatesBlock(Optional.of(e.getBlock().getBlockData().getAsString(true)));
                }
            }
            eInfo.setOption(Option.PLAYER_RIGHT_CLICK_ON);
            EventsManager.getInstance().activeOption(eBP, eInfo);
        }
    }

    @EventHandler
    public void onPlayerInteractAtEntityEvent(PlayerInteractAtEntityEvent e){
        // Interaction entities exist only from 1.19.4, so this handler leaves at once on older
        // servers.
        if(!SCore.is1v19v4Plus()) return;

        Player p = e.getPlayer();
        Entity entity = e.getRightClicked();
        // Only Interaction entities are checked; right-clicks on any other entity never trigger
        // the option.
        if(entity instanceof Interaction){
            // The manager is queried with the entity, so the placed block has to be tied to that
            // Interaction entity rather than to a block location.
            Optional<ExecutableBlockPlaced> eBPO = ExecutableBlocksPlacedManager.getInstance().getExecutableBlockPlaced(entity);
            if (!eBPO.isPresent()) return;
            ExecutableBlockPlaced eBP = eBPO.get();
            EventInfo eInfo = new EventInfo(e);
            eInfo.setTargetPlayer(Optional.of(p));
            // This uses the same option as block clicks, but material, face and states stay unset
            // on this path.
            eInfo.setOption(Option.PLAYER_RIGHT_CLICK_ON);
            EventsManager.getInstance().activeOption(eBP, eInfo);
        }
    }
}
