// Stand-in for the WorldEdit API (com.sk89q.worldedit.regions.CuboidRegion): the box between two corners.
package com.sk89q.worldedit.regions;

import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.world.World;

/**
 * Only corners and world; WorldEdit's CuboidRegion also iterates, counts and resizes.
 */
public class CuboidRegion implements Region {
    private final World world;
    private final BlockVector3 a, b;

    public CuboidRegion(World world, BlockVector3 a, BlockVector3 b) {
        this.world = world;
        this.a = a;
        this.b = b;
    }

    @Override
    public BlockVector3 getMinimumPoint() { return BlockVector3.at(Math.min(a.x(), b.x()), Math.min(a.y(), b.y()), Math.min(a.z(), b.z())); }

    @Override
    public BlockVector3 getMaximumPoint() { return BlockVector3.at(Math.max(a.x(), b.x()), Math.max(a.y(), b.y()), Math.max(a.z(), b.z())); }

    @Override
    public World getWorld() { return world; }
}
