// Stand-in for the Bukkit API (org.bukkit.block.BlockState): a snapshot of a block that can be written back.
package org.bukkit.block;

import org.bukkit.*;
import org.bukkit.block.data.BlockData;

public class BlockState {
    private final Block block;
    private BlockData data;

    public BlockState(Block block) {
        this.block = block;
        this.data = block.getBlockData();
    }

    public Block getBlock() { return block; }

    public World getWorld() { return block.getWorld(); }

    public Location getLocation() { return block.getLocation(); }

    public Material getType() { return data.getMaterial(); }

    public void setType(Material type) { data = type.createBlockData(); }

    public BlockData getBlockData() { return data; }

    public boolean update(boolean force) {
        block.setBlockData(data);
        return true;
    }

    public boolean update() { return update(false); }
}
