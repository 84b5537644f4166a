// Stand-in for the WorldEdit API (com.sk89q.worldedit.world.World): WorldEdit's view of a Bukkit world.
package com.sk89q.worldedit.world;

public record World(org.bukkit.World bukkit) {
    public String getName() { return bukkit.getName(); }
}
