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

    public void setType(Material type) { data = type.createBlockData(); }

    public boolean update(boolean force) {
        block.setBlockData(data);
        return true;
    }
}
