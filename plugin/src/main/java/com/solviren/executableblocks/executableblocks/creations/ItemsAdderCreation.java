/*
 * Hands placing, removing and naming to the block's ItemsAdder features. Nothing is stored per
 * copy, so the default load and save, which do nothing, apply.
 */
package com.solviren.executableblocks.executableblocks.creations;

import com.solviren.executableblocks.executableblocks.ExecutableBlock;
import com.solviren.score.sobject.InternalData;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The ItemsAdder block of the configured id.
 */
public class ItemsAdderCreation extends CreationAbstract {

    public ItemsAdderCreation(ExecutableBlock config) {
        super(config);
    }

    @Override
    public boolean place(@NotNull Block block, @Nullable InternalData data, @Nullable Entity placer) {
        // Whether the placement counts depends on what placeItemsAdder returns.
        return getConfig().getItemsAdderFeatures().placeItemsAdder(block.getLocation());
    }

    @Override
    public void remove(Block block) {
        getConfig().getItemsAdderFeatures().removeBlock(block);
    }

    @Override
    public String getDisplayName() {
        // Uses the display name of the ItemsAdder item, or the block id when no item is found.
        return getConfig().getItemsAdderFeatures().getItemStack().map(i -> i.getItemMeta().getDisplayName()).orElse(getConfig().getId());
    }
}
