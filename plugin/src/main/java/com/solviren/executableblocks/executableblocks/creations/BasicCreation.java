package com.solviren.executableblocks.executableblocks.creations;

import com.solviren.executableblocks.executableblocks.ExecutableBlock;
import com.solviren.score.sobject.InternalData;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The block takes the configured material (an item material places nothing).
 */
public class BasicCreation extends CreationAbstract {

    public BasicCreation(ExecutableBlock config) {
        super(config);
    }

    /**
     * The material the block takes; null places nothing.
     */
    protected Material getBlockMaterial() {
        return getConfig().getMaterial().getValue().get();
    }

    @Override
    public boolean place(@NotNull Block block, @Nullable InternalData data, @Nullable Entity placer) {
        Material material = getBlockMaterial();
        if (material == null || !material.isBlock()) return false;
        block.setType(material);
        return true;
    }

    @Override
    public void remove(Block block) {
        block.setType(Material.AIR);
    }

    /**
     * The coloured display name, or the id when none is set.
     */
    @Override
    public String getDisplayName() {
        return getConfig().getDisplayNameFeature().getColoredValue().orElse(getConfig().getId());
    }
}
