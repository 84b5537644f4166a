// Stand-in for the WorldEdit API (com.sk89q.worldedit.bukkit.BukkitAdapter): converts between Bukkit and WorldEdit types.
package com.sk89q.worldedit.bukkit;

import com.sk89q.worldedit.entity.Player;
import com.sk89q.worldedit.world.World;

public final class BukkitAdapter {
    public static Player adapt(org.bukkit.entity.Player player) { return new Player(player); }

    public static World adapt(org.bukkit.World world) { return new World(world); }

    public static org.bukkit.World adapt(World world) { return world.bukkit(); }
}
