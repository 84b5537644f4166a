/*
 * Places Nexo furniture at the block location using the block's own built item, then records the
 * furniture's UUID through Oraxen's setter. remove() later passes that stored entity to the Nexo
 * removal, and loading and saving of the UUID are inherited.
 */
package com.solviren.executableblocks.executableblocks.creations;

import com.solviren.executableblocks.executableblocks.ExecutableBlock;
import com.solviren.score.sobject.InternalData;

import java.util.Optional;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Nexo furniture is kept the way Oraxen's is (the furniture UUID under blockEntityUUID); only the
 * source of the item differs.
 */
public class NexoCreation extends Oraxen {

    public NexoCreation(ExecutableBlock config) {
        super(config);
    }

    @Override
    public boolean place(@NotNull Block block, @Nullable InternalData data, @Nullable Entity placer) {
        // The placement gets a clone of the location. The method returns true whether or not
        // furniture comes back; when none does, the stored UUID is left as it was.
        getConfig().getNexoFeatures().placeNexo(block.getLocation().clone(), getConfig().buildItem(1, (ItemStack) null, data)).ifPresent(f -> setFurnitureUUID(f.getUniqueId()));
        return true;
    }

    @Override
    public void remove(Block block) {
        // A furniture entity that is not found is passed on as an empty Optional.
        getConfig().getNexoFeatures().removeBlock(block, Optional.ofNullable(getFurnitureEntity()));
    }

    @Override
    public String getDisplayName() {
        return getConfig().getNexoFeatures().getItemStack().map(i -> i.getItemMeta().getDisplayName()).orElse(getConfig().getId());
    }
}
