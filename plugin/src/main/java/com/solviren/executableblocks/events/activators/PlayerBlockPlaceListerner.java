package com.solviren.executableblocks.events.activators;

import com.solviren.executableblocks.events.EventsManager;
import com.solviren.executableblocks.executableblocks.activators.Option;
import com.solviren.executableblocks.executableblocks.placedblocks.ExecutableBlockPlaced;
import com.solviren.score.sobject.sactivator.EventInfo;

import java.util.Optional;

import org.bukkit.event.block.BlockPlaceEvent;

/**
 * Runs the place activators of a copy that was just placed; they may cancel the event. The event
 * may carry no block (a placement by command).
 */
public class PlayerBlockPlaceListerner {

    public static void onBlockPlaceEvent(BlockPlaceEvent e, ExecutableBlockPlaced eBP) {
        EventInfo eInfo = new EventInfo(e);
        eInfo.setTargetPlayer(Optional.ofNullable(e.getPlayer()));
        eInfo.setTargetBlock(Optional.ofNullable(e.getBlockPlaced()));
        eInfo.setOption(Option.PLAYER_PLACE);
        EventsManager.getInstance().activeOption(eBP, eInfo);
    }
}
