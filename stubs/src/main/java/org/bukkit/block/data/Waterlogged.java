// Stand-in for the Bukkit API (org.bukkit.block.data.Waterlogged): block data that can hold water.
package org.bukkit.block.data;

public interface Waterlogged extends BlockData {
    boolean isWaterlogged();
}
