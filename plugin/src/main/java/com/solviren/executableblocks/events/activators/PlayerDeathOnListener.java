/*
 * Fires the PLAYER_DEATH_ON activation when a player dies standing on a placed executable block.
 * The handler takes the block one unit below the death position and looks it up in
 * ExecutableBlocksPlacedManager. If a placed block is found, it sends an EventInfo with the dead
 * player as target to EventsManager.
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
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerDeathOnListener implements Listener {


    @EventHandler
    public void onPlayerDeathEvent(PlayerDeathEvent e) {
        Player p = e.getEntity();
        Location pLoc = p.getLocation();
        // subtract changes the Location that getLocation returned and gives it back. Going one
        // unit down from the feet lands in the block underneath: feet at y=64.0 give y=63.0, so
        // block 63 is checked.
        pLoc = pLoc.subtract(0, 1, 0);
        Block block = pLoc.getBlock();
        Location bLoc = LocationConverter.convert(block.getLocation(), false, false);
        Optional<ExecutableBlockPlaced> eBPOpt = ExecutableBlocksPlacedManager.getInstance().getExecutableBlockPlaced(bLoc);
        if (!eBPOpt.isPresent()) return;
        ExecutableBlockPlaced eBP = eBPOpt.get();
        EventInfo eInfo = new EventInfo(e);
        eInfo.setTargetPlayer(Optional.of(p));
        // No material or block is recorded here; the EventInfo carries only the player and the
        // option.
        eInfo.setOption(Option.PLAYER_DEATH_ON);
        EventsManager.getInstance().activeOption(eBP, eInfo);
    }


}
