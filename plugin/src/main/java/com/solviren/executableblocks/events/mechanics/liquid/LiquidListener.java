/*
 * Protects placed executable blocks from flowing liquid. When a flow reaches a location the
 * manager knows, the handler does one of three things: it cancels the flow if the source counts as
 * liquid and the config forbids liquid destruction, it cancels if a listener cancels
 * LiquidBreakEBPEvent, or it drops the block, unregisters it, sets the target to air and cancels
 * the flow.
 */
package com.solviren.executableblocks.events.mechanics.liquid;

import com.solviren.executableblocks.executableblocks.placedblocks.ExecutableBlockPlaced;
import com.solviren.executableblocks.executableblocks.placedblocks.ExecutableBlocksPlacedManager;
import com.solviren.executableblocks.executableblocks.placedblocks.LocationConverter;
import com.solviren.score.SCore;
import com.solviren.score.SolvirenDev;
import com.solviren.score.api.executableblocks.config.placed.ExecutableBlockPlacedInterface;

import java.util.Optional;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.data.Waterlogged;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockFromToEvent;

public class LiquidListener implements Listener {

    private static final Boolean DEBUG = false;

    /**
     * Because it runs at HIGHEST and ignores flows that are already cancelled, it only sees flows
     * that earlier listeners let through.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onBlockFromToEvent(BlockFromToEvent e) {
        SolvirenDev.testMsg("onBlockFromToEvent >> " + e.getBlock().getType() + " >> " + e.getToBlock().getType(), DEBUG);

        Location bLoc = LocationConverter.convert(e.getToBlock().getLocation(), false, false);
        Optional<ExecutableBlockPlaced> eBPOpt = ExecutableBlocksPlacedManager.getInstance().getExecutableBlockPlaced(bLoc);
        if (!eBPOpt.isPresent()) return;
        ExecutableBlockPlaced eBP = eBPOpt.get();

        Block b = e.getBlock();
        boolean isLiquid = b.isLiquid();
         // Handle Waterlogged class 
         if (!SCore.is1v13Less() && b.getBlockData() instanceof Waterlogged && ((Waterlogged)b.getBlockData()).isWaterlogged()) {
            isLiquid = true;
        }

        SolvirenDev.testMsg("onBlockFromToEvent >> isLiquid: " + isLiquid, DEBUG);
        // Check if the block is liquid and if liquid is restricted
        if (isLiquid && eBP.getExecutableBlock().getCancelLiquidDestroy().getValue()) {
            e.setCancelled(true);
            return;
        }

        // Custom event to allow other plugins to cancel the event
        LiquidBreakEBPEvent event = new LiquidBreakEBPEvent(eBP);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            e.setCancelled(true);
            return;
        }
        // Drop
        eBP.dropBlock(null, true);

        // Remove from manager
        ExecutableBlocksPlacedManager.getInstance().removeExecutableBlockPlaced(eBP);

        // The target is cleared by hand because the vanilla flow is cancelled just below. The
        // block has already been dropped and unregistered at this point.
        e.getToBlock().setType(Material.AIR);


        // Once a placed block is found at the target, every path ends by cancelling the vanilla
        // flow, this one included.
        e.setCancelled(true);
    }
}
