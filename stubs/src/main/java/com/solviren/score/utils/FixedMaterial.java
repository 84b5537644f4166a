// Stand-in for the maker's shared library: a material by the first of its names (old or new) this server knows.
package com.solviren.score.utils;

import java.util.List;
import org.bukkit.Material;

public class FixedMaterial {
    public static Material getMaterial(List<String> names) {
        for (String name : names) {
            Material m = Material.getMaterial(name);
            if (m != null) return m;
        }
        return null;
    }
}
