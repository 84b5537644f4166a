// Stand-in for the Bukkit API (org.bukkit.entity.LivingEntity): an entity with health and eyes.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class LivingEntity extends Entity {
    public LivingEntity(Location location, EntityType type) { super(location, type); }

    protected LivingEntity(Location location, EntityType type, UUID uuid) { super(location, type, uuid); }

    public double getEyeHeight() { return getType().height * 0.85; }

    public Location getEyeLocation() { return getLocation().add(0, getEyeHeight(), 0); }

    /** The first non-air, non-liquid block along the line of sight, or null. */
    public Block getTargetBlockExact(int maxDistance) {
        Location eye = getEyeLocation();
        Vector d = eye.getDirection();
        for (double t = 0; t <= maxDistance; t += 0.02) {
            Block b = getWorld().getBlockAt((int) Math.floor(eye.getX() + d.getX() * t), (int) Math.floor(eye.getY() + d.getY() * t),
                    (int) Math.floor(eye.getZ() + d.getZ() * t));
            if (!b.getType().isAir() && !b.isLiquid()) return b;
        }
        return null;
    }
}
