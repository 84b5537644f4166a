// Stand-in for the WorldGuard API (com.sk89q.worldguard.protection.managers.RegionManager): the regions of one world.
package com.sk89q.worldguard.protection.managers;

import java.util.*;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

public class RegionManager {
    private final Map<String, ProtectedRegion> regions;

    public RegionManager(Map<String, ProtectedRegion> regions) { this.regions = regions; }

    public ProtectedRegion getRegion(String id) { return regions.get(id.toLowerCase(Locale.ROOT)); }
}
