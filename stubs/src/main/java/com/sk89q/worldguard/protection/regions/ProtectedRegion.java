// Stand-in for the WorldGuard API (com.sk89q.worldguard.protection.regions.ProtectedRegion): a named box (console "region").
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldedit.math.BlockVector3;

public class ProtectedRegion {
    private final String id;
    private final BlockVector3 min, max;

    public ProtectedRegion(String id, BlockVector3 a, BlockVector3 b) {
        // Any id is accepted here; WorldGuard throws IllegalArgumentException for an invalid one.
        this.id = id.toLowerCase(java.util.Locale.ROOT);
        this.min = BlockVector3.at(Math.min(a.x(), b.x()), Math.min(a.y(), b.y()), Math.min(a.z(), b.z()));
        this.max = BlockVector3.at(Math.max(a.x(), b.x()), Math.max(a.y(), b.y()), Math.max(a.z(), b.z()));
    }

    public String getId() { return id; }

    public BlockVector3 getMinimumPoint() { return min; }

    public BlockVector3 getMaximumPoint() { return max; }
}
