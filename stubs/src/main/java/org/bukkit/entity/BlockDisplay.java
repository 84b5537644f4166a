// Stand-in for the Bukkit API (org.bukkit.entity.BlockDisplay): a display entity showing a block.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.block.data.BlockData;

public class BlockDisplay extends Display {
    private BlockData block = Material.AIR.createBlockData();

    public BlockDisplay(Location location, EntityType type) { super(location, type); }

    public BlockData getBlock() { return block; }

    public void setBlock(BlockData block) { this.block = block; }
}
