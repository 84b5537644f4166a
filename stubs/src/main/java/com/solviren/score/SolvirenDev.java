// Stand-in for the maker's shared library: developer debug output.
package com.solviren.score;

import org.bukkit.Bukkit;

public class SolvirenDev {
    public static void testMsg(String msg, boolean show) {
        if (show) Bukkit.getLogger().info("[debug] " + msg);
    }
}
