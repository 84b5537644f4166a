/*
 * Shows and clears the floating titles of placed executable blocks. spawn asks the block's title
 * to create its hologram when HolographicDisplays is present and the title is active. remove
 * deletes small invisible armor stands in a box around the block, then deletes the hologram stored
 * at the placed block's hologram location and clears that location. update runs the same
 * armor-stand sweep, then removes the title and spawns it again. getInstance hands out one shared
 * instance, created on first call.
 */
package com.solviren.executableblocks.blocks.title;

import com.solviren.executableblocks.ExecutableBlocks;
import com.solviren.executableblocks.blocks.ExecutableBlock;
import com.solviren.executableblocks.blocks.placedblocks.ExecutableBlockPlaced;

import me.filoghost.holographicdisplays.api.beta.HolographicDisplaysAPI;
import me.filoghost.holographicdisplays.api.beta.hologram.Hologram;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;

public class TitleManager {

    private static TitleManager instance;

    public TitleManager(){}

    public void spawn(ExecutableBlockPlaced eBP) {

        if(!ExecutableBlocks.hasHolographicDisplays) return;

        ExecutableBlock eB;
        // A placed block with no definition gets no title.
        if((eB = eBP.getExecutableBlock()) != null) {
            if ((eB).hasActiveTitle())
                eB.getTitle().spawn(eBP.getLocation(), eBP);
        }
    }

    public void update(ExecutableBlockPlaced eBP) {
        if(eBP.getExecutableBlock() != null && eBP.getLocation() != null) {
            // The search box reaches 1 plus this adjustment above and below the location and 0.5
            // on each horizontal side. With the default 0.499, the vertical half-height is 1.499.
            double titleAdjustement = 0.499;
            ExecutableBlock eB = eBP.getExecutableBlock();
            if( eB.hasActiveTitle()){
                titleAdjustement = eB.getTitle().getTitleAjustement();
            }
            double heightValue = 1+titleAdjustement;
            double widthValue = 0.5;
            for(Entity ent : eBP.getLocation().getWorld().getNearbyEntities(eBP.getLocation(), widthValue, heightValue, widthValue)){
                double minY = eBP.getLocation().getY();
                // A negative adjustment lowers the floor: -0.3 gives a half-height of 0.7 and
                // keeps entities from Y minus 0.3 upward. With a positive value, only entities at
                // or above the block's Y are kept.
                if(titleAdjustement < 0){
                    minY+=titleAdjustement;
                }
                if(ent.getLocation().getY() < minY) continue;
                if(ent instanceof ArmorStand) {
                    ArmorStand armor = (ArmorStand) ent;
                    // Only stands that are both invisible and small are removed, so visible or
                    // full-size stands in the box remain.
                    if(armor.isInvisible() && armor.isSmall()){
                        ent.remove();
                    }
                }
            }
        }

        // The armor-stand sweep above runs even without HolographicDisplays; only the hologram
        // work depends on it.
        if (!ExecutableBlocks.hasHolographicDisplays) return;

        if(eBP.getLocation() == null) {
            spawn(eBP);
            return;
        }
        remove(eBP);

        if(eBP.getExecutableBlock() != null && eBP.getExecutableBlock().hasActiveTitle())
            eBP.getExecutableBlock().getTitle().spawn(eBP.getLocation(), eBP);

    }

    public void remove(ExecutableBlockPlaced eBP) {
        if(eBP.getLocation() == null) return;
        double titleAdjustement = 0.499;
        ExecutableBlock eB = eBP.getExecutableBlock();
        if(eB != null && eB.hasActiveTitle()){
            titleAdjustement = eB.getTitle().getTitleAjustement();
        }
        double heightValue = 1+titleAdjustement;
        double widthValue = 0.5;
        for(Entity ent : eBP.getLocation().getWorld().getNearbyEntities(eBP.getLocation(), widthValue, heightValue, widthValue)){
            double minY = eBP.getLocation().getY();
            if(titleAdjustement < 0){
                minY+=titleAdjustement;
            }
            if(ent.getLocation().getY() < minY) continue;
            if(ent instanceof ArmorStand) {
                ArmorStand armor = (ArmorStand) ent;
                if(armor.isInvisible() && armor.isSmall()){
                    ent.remove();
                }
            }
        }

        if (!ExecutableBlocks.hasHolographicDisplays) return;

        for(Hologram holo : HolographicDisplaysAPI.get(ExecutableBlocks.plugin).getHolograms()){

            // Holograms are matched by exact equality with the location stored on the placed
            // block. Nothing matches when that stored location is null.
            if(holo.getPosition().toLocation().equals(eBP.getHoloLocation())){
                holo.delete();
            }
        }
        eBP.setHoloLocation(null);
    }

    public void removeAll() {
        if (!ExecutableBlocks.hasHolographicDisplays) return;

        // Deletes every hologram registered for this plugin, not only block titles.
        for(Hologram holo : HolographicDisplaysAPI.get(ExecutableBlocks.plugin).getHolograms())
            holo.delete();
    }

    public static TitleManager getInstance() {
        if(instance == null)
            instance = new TitleManager();
        return instance;
    }
}
