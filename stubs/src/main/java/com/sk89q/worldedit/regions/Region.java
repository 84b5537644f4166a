// Stand-in for the WorldEdit API (com.sk89q.worldedit.regions.Region): a selected area of a world.
package com.sk89q.worldedit.regions;

import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.world.World;

public interface Region {
    BlockVector3 getMinimumPoint();

    BlockVector3 getMaximumPoint();

    World getWorld();
}
