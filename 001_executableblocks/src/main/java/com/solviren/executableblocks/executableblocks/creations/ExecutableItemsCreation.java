package com.solviren.executableblocks.executableblocks.creations;

import com.solviren.executableblocks.executableblocks.ExecutableBlock;
import com.solviren.score.sobject.InternalData;

import java.util.HashMap;
import java.util.Optional;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The block takes the material of the linked ExecutableItem (an item material places nothing).
 */
public class ExecutableItemsCreation extends CreationAbstract {

    public ExecutableItemsCreation(ExecutableBlock config) {
        super(config);
    }

    /**
     * Built from the ExecutableItem itself: the block's own buildItem asks for the display name.
     */
    private Optional<ItemStack> getItem() {
        return getConfig().getExecutableItemFeatures().getValue().map(eI -> eI.buildItem(1, Optional.empty(), Optional.empty(), new HashMap<>()));
    }

    @Override
    public boolean place(@NotNull Block block, @Nullable InternalData data, @Nullable Entity placer) {
        Material material = getItem().map(ItemStack::getType).filter(Material::isBlock).orElse(null);
        if (material == null) return false;
        block.setType(material);
        return true;
    }

    @Override
    public void remove(Block block) {
        block.setType(Material.AIR);
    }

    @Override
    public String getDisplayName() {
        return getItem().map(i -> i.getItemMeta().getDisplayName()).orElse(getConfig().getId());
    }
}
