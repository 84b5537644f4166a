// Stand-in for the Bukkit API (org.bukkit.block.Block): a view of one position of a World's block map.
package org.bukkit.block;

import java.util.Objects;
import org.bukkit.*;
import org.bukkit.block.data.*;

/**
 * Block is a class here, whereas in Bukkit it is an interface that the server implements.
 */
public class Block {
    private final World world;
    private final int x, y, z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() { return world; }

    public Location getLocation() { return new Location(world, x, y, z); }

    public Material getType() { return world.typeAt(x, y, z); }

    public void setType(Material type) { world.setAt(x, y, z, type, false); }

    public BlockData getBlockData() { return standin.Data.of(getType(), world.waterloggedAt(x, y, z)); }

    public void setBlockData(BlockData data) {
        world.setAt(x, y, z, data.getMaterial(), data instanceof Waterlogged w && w.isWaterlogged());
    }

    public BlockState getState() { return new BlockState(this); }

    public Block getRelative(int dx, int dy, int dz) { return world.getBlockAt(x + dx, y + dy, z + dz); }

    public Block getRelative(BlockFace f) { return getRelative(f.getModX(), f.getModY(), f.getModZ()); }

    public boolean isLiquid() { return getType() == Material.WATER || getType() == Material.LAVA; }

    @Override
    public boolean equals(Object o) {
        return o instanceof Block b && b.world == world && b.x == x && b.y == y && b.z == z;
    }

    @Override
    public int hashCode() { return Objects.hash(world.getName(), x, y, z); }

    @Override
    public String toString() { return "CraftBlock{world=" + world.getName() + ",x=" + x + ",y=" + y + ",z=" + z + ",type=" + getType() + "}"; }
}
