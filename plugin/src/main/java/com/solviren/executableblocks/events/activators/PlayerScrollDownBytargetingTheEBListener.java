/*
 * Fires the PLAYER_SCROLL_DOWN_BY_TARGETING_THE_EB activation when a player's hotbar selection
 * moves to a higher slot while the player looks at a placed executable block within five blocks.
 * The slot filter runs first. The target block is then resolved and looked up by block in
 * ExecutableBlocksPlacedManager.
 */
package com.solviren.executableblocks.events.activators;

import com.solviren.executableblocks.events.EventsManager;
import com.solviren.executableblocks.executableblocks.activators.Option;
import com.solviren.executableblocks.executableblocks.placedblocks.ExecutableBlockPlaced;
import com.solviren.executableblocks.executableblocks.placedblocks.ExecutableBlocksPlacedManager;
import com.solviren.score.sobject.sactivator.EventInfo;

import java.util.Optional;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemHeldEvent;

public class PlayerScrollDownBytargetingTheEBListener implements Listener {


    @EventHandler
    public void onPlayerScrollDownBytargetingTheEbEvent(PlayerItemHeldEvent e) {
        // Hotbar slots run from 0 to 8. Accepted moves are the wrap from 8 to 0, the step from 7
        // to 8, and any rise that does not end on 8, such as 3 to 4 or 2 to 5. So 0 to 8 is
        // rejected as the upward wrap, and 5 to 8 is rejected too.
        if(!((e.getPreviousSlot() == 8 && e.getNewSlot() == 0) || (e.getNewSlot() == 8 && e.getPreviousSlot() == 7) || (e.getNewSlot() != 8 && e.getPreviousSlot() < e.getNewSlot()))) return;

        Player p = e.getPlayer();
        // Returns null when no block is hit within 5 blocks along the player's line of sight,
        // which ends the handler below.
        Block b = p.getTargetBlockExact(5);
        if (b == null) return;
        // Unlike the click listeners, the lookup passes the Block directly, with no
        // LocationConverter step.
        Optional<ExecutableBlockPlaced> eBPOpt = ExecutableBlocksPlacedManager.getInstance().getExecutableBlockPlaced(b);
        if (!eBPOpt.isPresent()) return;
        ExecutableBlockPlaced eBP = eBPOpt.get();
        EventInfo eInfo = new EventInfo(e);
        eInfo.setTargetPlayer(Optional.of(p));
        eInfo.setOption(Option.PLAYER_SCROLL_DOWN_BY_TARGETING_THE_EB);
        EventsManager.getInstance().activeOption(eBP, eInfo);
    }
}
