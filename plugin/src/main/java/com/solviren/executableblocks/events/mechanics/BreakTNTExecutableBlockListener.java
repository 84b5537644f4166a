/*
 * Decides whether priming a placed executable block as TNT is allowed, and drops its placed record
 * if it is. Checks run in order, and the first that fails cancels the prime and returns: the
 * safe-break check, the block permission, then the required item. A prime with no player behind it
 * skips every check and goes straight to removal. At LOW priority this runs before NORMAL and HIGH
 * handlers, so a cancel here is seen by them.
 */
package com.solviren.executableblocks.events.mechanics;

import com.solviren.executableblocks.executableblocks.ExecutableBlock;
import com.solviren.executableblocks.executableblocks.placedblocks.ExecutableBlockPlaced;
import com.solviren.executableblocks.executableblocks.placedblocks.ExecutableBlocksPlacedManager;
import com.solviren.executableblocks.executableblocks.placedblocks.LocationConverter;
import com.solviren.score.SolvirenDev;
import com.solviren.score.utils.safebreak.SafeBreak;

import java.util.Optional;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.TNTPrimeEvent;
import org.bukkit.inventory.ItemStack;

public class BreakTNTExecutableBlockListener implements Listener{

    /**
     * Passed to every testMsg call in this class, so all debug messages here share one switch.
     */
    private final static Boolean DEBUG = true;

    @EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
    public void onTNTPrimeEvent(TNTPrimeEvent e){
        SolvirenDev.testMsg("TNTPrimeEvent", DEBUG);

        Player target = null;
        // Only a Player counts as the primer; a null or non-player entity, such as a dispenser or
        // fire, leaves target null.
        if(e.getPrimingEntity()!=null && e.getPrimingEntity() instanceof Player) target = (Player) e.getPrimingEntity();
        
        Block block = e.getBlock();
        Location bLoc = LocationConverter.convert(block.getLocation(), false, false);

        SolvirenDev.testMsg("bLoc: " + bLoc, DEBUG);
        Optional<ExecutableBlockPlaced> eBPOpt = ExecutableBlocksPlacedManager.getInstance().getExecutableBlockPlaced(bLoc);
        SolvirenDev.testMsg("TNTPrimeEvent eBP found: " + eBPOpt.isPresent(), DEBUG);
        if(!eBPOpt.isPresent()) return;

        ExecutableBlockPlaced eBP = eBPOpt.get();
        ExecutableBlock eB = eBP.getExecutableBlock();

        // verify perm to be broken
        if(target != null){
            if (!SafeBreak.verifSafeBreak(target.getUniqueId(), block)) {
                SolvirenDev.testMsg("TNTPrimeEvent NOT SAFE BREAK", DEBUG);
                e.setCancelled(true);
                return;
            } 

            if (!eB.hasBlockPerm(target, true)) {
                SolvirenDev.testMsg("TNTPrimeEvent NOT PERM", DEBUG);
                e.setCancelled(true);
                return;
            }
            SolvirenDev.testMsg("TNTPrimeEvent PERM", DEBUG);

            // An empty main hand falls back to the off hand, so an item held in either hand is
            // tested, with the main hand taking precedence.
            ItemStack item = target.getInventory().getItemInMainHand();
            if (item.getType().equals(Material.AIR)) {
                item = target.getInventory().getItemInOffHand();
            }
            // The item rule is tested even when the hand holding it is empty, so an empty-handed
            // prime passes only if the rule accepts air.
            if(!eB.getOnlyBreakableWithEI().isValid(item)){
                SolvirenDev.testMsg("TNTPrimeEvent NOT THE GOOD EI", DEBUG);
                e.setCancelled(true);
                return;
            }
        }

        SolvirenDev.testMsg("TNTPrimeEvent  REMOVE", DEBUG);
        // Reached only when the prime goes ahead, so a cancelled prime keeps the block's record.
        eBP.remove();
    }
    
}
