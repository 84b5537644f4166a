// Stand-in for the WorldEdit API (com.sk89q.worldedit.entity.Player): WorldEdit's view of a Bukkit player.
package com.sk89q.worldedit.entity;

import java.util.UUID;

public record Player(org.bukkit.entity.Player bukkit) {
    public UUID getUniqueId() { return bukkit.getUniqueId(); }
}
