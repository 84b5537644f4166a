package com.solviren.executableblocks.executableblocks.placedblocks;

import org.bukkit.Location;

/**
 * Turns any location into the key of its block: same world, whole block coordinates, no yaw or
 * pitch.
 */
public class LocationConverter {

    /**
     * @param centre    adds 0.5 on each axis, the centre of the block
     * @param placement marks a call made while placing; it does not change the result, so the
     *                  key built at placement equals the one every lookup builds
     */
    public static Location convert(Location location, boolean centre, boolean placement) {
        double add = centre ? 0.5 : 0;
        return new Location(location.getWorld(), location.getBlockX() + add, location.getBlockY() + add, location.getBlockZ() + add);
    }
}
