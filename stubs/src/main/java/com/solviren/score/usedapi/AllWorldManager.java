// Stand-in for the maker's shared library: world lookup.
package com.solviren.score.usedapi;

import java.util.Optional;
import org.bukkit.Bukkit;
import org.bukkit.World;

public class AllWorldManager {
    public static Optional<World> getWorld(String name) {
        return Optional.ofNullable(Bukkit.getWorld(name));
    }
}
