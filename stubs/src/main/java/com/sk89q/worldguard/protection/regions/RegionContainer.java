// Stand-in for the WorldGuard API (com.sk89q.worldguard.protection.regions.RegionContainer): region managers by world.
package com.sk89q.worldguard.protection.regions;

import java.util.HashMap;
import com.sk89q.worldedit.world.World;
import com.sk89q.worldguard.protection.managers.RegionManager;
import standin.Server;

public class RegionContainer {
    /** The world's regions, or null for a world the server does not have. */
    public RegionManager get(World world) {
        Server s = Server.get();
        if (world == null || s.getWorld(world.getName()) == null) return null;
        return new RegionManager(s.regions.computeIfAbsent(world.getName(), k -> new HashMap<>()));
    }
}
