/*
 * Turns break actions on placed executable blocks into PLAYER_BREAK activations. The class is not
 * a Listener: its two static methods are entry points called with either a BlockBreakEvent or an
 * EntityDamageByEntityEvent. Each one looks up the placed block through
 * ExecutableBlocksPlacedManager and returns quietly when there is none. Otherwise it fills an
 * EventInfo and hands it to EventsManager.activeOption.
 */
package com.solviren.executableblocks.events.activators;

import com.solviren.executableblocks.events.EventsManager;
import com.solviren.executableblocks.executableblocks.activators.Option;
import com.solviren.executableblocks.executableblocks.placedblocks.ExecutableBlockPlaced;
import com.solviren.executableblocks.executableblocks.placedblocks.ExecutableBlocksPlacedManager;
import com.solviren.executableblocks.executableblocks.placedblocks.LocationConverter;
import com.solviren.score.events.BlockBreakEventExtension;
import com.solviren.score.sobject.sactivator.EventInfo;

import java.util.Optional;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PlayerBreakBlockListener {


    public static void activatorBreak(BlockBreakEvent e) {
        // Stays false for a plain BlockBreakEvent; only the BlockBreakEventExtension subtype can
        // report that the break came from the custom break command.
        boolean fromMineInCube = false;
        if (e instanceof BlockBreakEventExtension) fromMineInCube = ((BlockBreakEventExtension) e).isFromCustomBreakCommand();
        Player target = e.getPlayer();
        Block block = e.getBlock();
        // The manager is queried with the converted location, not the raw block location, and both
        // methods convert it the same way before the lookup.
        Location bLoc = LocationConverter.convert(block.getLocation(), false, false);
        Optional<ExecutableBlockPlaced> eBPOpt = ExecutableBlocksPlacedManager.getInstance().getExecutableBlockPlaced(bLoc);
        if (!eBPOpt.isPresent()) return;
        ExecutableBlockPlaced eBP = eBPOpt.get();
        EventInfo eInfo = new EventInfo(e);
        eInfo.setTargetPlayer(Optional.of(target));
        eInfo.setFromCustomBreakCommand(fromMineInCube);
        // BlockBreakEvent fires before the block is removed, so this still records the type that
        // is being broken.
        eInfo.setOldMaterialBlock(Optional.of(block.getType()));
        eInfo.setOption(Option.PLAYER_BREAK);
        EventsManager.getInstance().activeOption(eBP, eInfo);
    }

    public static void activatorBreak(EntityDamageByEntityEvent e) {
        // The cast is unchecked, so callers must pass only events whose damager is a Player; any
        // other damager throws a ClassCastException here.
        Player target = (Player) e.getDamager();
        // The block is the one containing the damaged entity's position, so the lookup targets the
        // placed block where that entity stands.
        Block block = e.getEntity().getLocation().getBlock();
        Location bLoc = LocationConverter.convert(block.getLocation(), false, false);
        Optional<ExecutableBlockPlaced> eBPOpt = ExecutableBlocksPlacedManager.getInstance().getExecutableBlockPlaced(bLoc);
        if (!eBPOpt.isPresent()) return;
        ExecutableBlockPlaced eBP = eBPOpt.get();
        EventInfo eInfo = new EventInfo(e);
        eInfo.setTargetPlayer(Optional.of(target));
        // Unlike the BlockBreakEvent path, this path never sets the custom-break-command flag on
        // the EventInfo.
        eInfo.setOldMaterialBlock(Optional.of(block.getType()));
        eInfo.setOption(Option.PLAYER_BREAK);
        EventsManager.getInstance().activeOption(eBP, eInfo);
    }
}
