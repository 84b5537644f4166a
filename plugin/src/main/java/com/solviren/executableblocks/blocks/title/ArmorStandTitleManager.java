/*
 * Keeps floating title labels over placed blocks. spawn places a small, invisible, marker armor
 * stand above a placed block whose executable block has an active title, shows the colored title
 * as its custom name, and records it by UUID in a shared map. Removal searches a box around the
 * block and deletes recorded stands, along with unrecorded small invisible ones. reloadTitle
 * removes before it spawns, so a block does not end up with two labels. One lazily created
 * instance holds the map.
 */
package com.solviren.executableblocks.blocks.title;

import com.solviren.executableblocks.blocks.ExecutableBlock;
import com.solviren.executableblocks.blocks.placedblocks.ExecutableBlockPlaced;
import com.solviren.score.utils.StringConverter;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class ArmorStandTitleManager {

    // UUID, ArmorStand
    private HashMap<UUID, Entity> armorStands = new HashMap<>();

    private static ArmorStandTitleManager instance;



    public void spawn(ExecutableBlockPlaced eBP) {
        ExecutableBlock eB;
        if ((eB = eBP.getExecutableBlock()) != null) {
            if (eB.hasActiveTitle()) {
                Location eBPLoc = eBP.getLocation();
                Location armorStandLoc = eBPLoc.clone();
                // The stand is raised by the title's adjustment: a block at y 64 with adjustment
                // 0.5 gets its label at y 64.5.
                armorStandLoc.setY(armorStandLoc.getY() + eB.getTitle().getTitleAjustement());

                ArmorStand armorStand = (ArmorStand) eBPLoc.getWorld().spawnEntity(armorStandLoc, EntityType.ARMOR_STAND);
                armorStand.setSmall(true);
                armorStand.setGravity(false);
                armorStand.setVisible(false);
                armorStand.setMarker(true);
                armorStand.setCustomNameVisible(true);
                armorStand.setInvulnerable(true);
                armorStand.setCustomName(StringConverter.coloredString(eB.getTitle().getTitle()));

                armorStands.put(armorStand.getUniqueId(), armorStand);
            }
        }
    }

    public void remove(ExecutableBlockPlaced eBP) {
        // This fallback vertical half-size is used when no active title exists, so the search
        // still reaches about 1.5 blocks up and down.
        double titleAdjustement = 0.499;
        ExecutableBlock eB = eBP.getExecutableBlock();
        if (eB != null && eB.hasActiveTitle()) titleAdjustement = eB.getTitle().getTitleAjustement();

        // The search box is 0.5 blocks each way sideways and 1 plus the adjustment vertically.
        // With adjustment 0.5 around a block at y 64, it spans y 62.5 to 65.5, which covers the
        // label.
        for (Entity ent : eBP.getLocation().getWorld().getNearbyEntities(eBP.getLocation(), 0.5, 1+titleAdjustement, 0.5)) {
            if (ent instanceof ArmorStand) {
                UUID uuid = ent.getUniqueId();
                if (armorStands.containsKey(uuid)) {
                    armorStands.get(uuid).remove();
                    armorStands.remove(uuid);
                } else {
                    // also remove unregistered armor stands that look like titles
                    ArmorStand armor = (ArmorStand) ent;
                    if (armor.isInvisible() && armor.isSmall()) ent.remove();
                }

            }
        }
    }

    public void reloadTitle(ExecutableBlockPlaced eBP) {
        this.remove(eBP);
        this.spawn(eBP);
    }

    public void remove(UUID uuid) {
        if (armorStands.containsKey(uuid)) {
            armorStands.get(uuid).remove();
            armorStands.remove(uuid);
        }
    }

    public void removeAll() {
        for (Entity ent : armorStands.values()) ent.remove();
    }


    public HashMap<UUID, Entity> getArmorStands() {
        return armorStands;
    }


    public static ArmorStandTitleManager getInstance() {
        if (instance == null) instance = new ArmorStandTitleManager();
        return instance;
    }
}
