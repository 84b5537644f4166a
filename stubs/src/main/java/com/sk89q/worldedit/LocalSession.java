// Stand-in for the WorldEdit API (com.sk89q.worldedit.LocalSession): a player's selection (set by the console "select").
package com.sk89q.worldedit;

import java.util.UUID;
import com.sk89q.worldedit.regions.*;
import com.sk89q.worldedit.world.World;

public class LocalSession {
    private final UUID owner;

    public LocalSession(UUID owner) { this.owner = owner; }

    /**
     * Kept in a shared server map; WorldEdit sessions hold their own selector.
     */
    private CuboidRegion selection() { return standin.Server.get().selections.get(owner); }

    public World getSelectionWorld() { return selection() == null ? null : selection().getWorld(); }

    public Region getSelection(World world) throws IncompleteRegionException {
        CuboidRegion r = selection();
        if (r == null || !r.getWorld().equals(world)) throw new IncompleteRegionException();
        return r;
    }
}
