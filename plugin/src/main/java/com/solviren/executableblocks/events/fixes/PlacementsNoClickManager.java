package com.solviren.executableblocks.events.fixes;

import com.solviren.score.SCore;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

/**
 * A block just placed ignores clicks for 2 ticks, so the click that placed it does not also run
 * its click activators.
 */
public class PlacementsNoClickManager {

    private static PlacementsNoClickManager instance;

    private final List<Location> locations = new ArrayList<>();

    public static PlacementsNoClickManager getInstance() {
        if (instance == null) instance = new PlacementsNoClickManager();
        return instance;
    }

    public void addLocation(Location location) {
        locations.add(location);
        SCore.schedulerHook.runTask(() -> locations.remove(location), 2);
    }

    public boolean isPlacementsNoClick(Location location) {
        return locations.contains(location);
    }
}
