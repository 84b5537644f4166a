/*
 * Supplies comparators that order placed executable blocks by block id, by location or by owner
 * name. Unlike the filters, these string comparisons are case-sensitive natural order.
 */
package com.solviren.executableblocks.executableblocks.placedblocks;

import java.util.Comparator;
import java.util.Optional;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public enum SortEBP {
    EB_ID, LOCATION, OWNER_NAME;

    public Comparator<ExecutableBlockPlaced> getComparator() {
        switch (this) {
            case EB_ID:
                return Comparator.comparing(ExecutableBlockPlaced::getEB_ID);
            case LOCATION:
                return new Comparator<ExecutableBlockPlaced>() {
                    @Override
                    public int compare(ExecutableBlockPlaced o1, ExecutableBlockPlaced o2) {
                        Location l1 = o1.getLocation();
                        Location l2 = o2.getLocation();

                        // Locations order by world name, then block X, Y and Z; worlds are
                        // compared by reference first, so only distinct World objects reach the
                        // name comparison.
                        if(l1.getWorld() != l2.getWorld()) return l1.getWorld().getName().compareTo(l2.getWorld().getName());
                        if(l1.getBlockX() != l2.getBlockX()) return Integer.compare(l1.getBlockX(), l2.getBlockX());
                        if(l1.getBlockY() != l2.getBlockY()) return Integer.compare(l1.getBlockY(), l2.getBlockY());
                        if(l1.getBlockZ() != l2.getBlockZ()) return Integer.compare(l1.getBlockZ(), l2.getBlockZ());
                        // Two locations in the same block fall back to comparing
                        // Location.toString() as text, which includes the exact coordinates and
                        // rotation.
                        return o1.getLocation().toString().compareTo(o2.getLocation().toString());
                    }
                };
            case OWNER_NAME:
                return new Comparator<ExecutableBlockPlaced>() {
                    @Override
                    public int compare(ExecutableBlockPlaced o1, ExecutableBlockPlaced o2) {
                        Optional<Player> p1 = o1.getInternalData().getOwnerOptional();
                        Optional<Player> p2 = o2.getInternalData().getOwnerOptional();

                        // Owned blocks come before ones with no owner present, and two ownerless
                        // blocks compare equal.
                        if(p1.isPresent() && p2.isPresent()) return p1.get().getName().compareTo(p2.get().getName());
                        if(p1.isPresent()) return -1;
                        if(p2.isPresent()) return 1;
                        return 0;
                    }
                };
        }
        // Each constant returns above; this fallback orders by block id.
        return Comparator.comparing(ExecutableBlockPlaced::getEB_ID);
    }
}
