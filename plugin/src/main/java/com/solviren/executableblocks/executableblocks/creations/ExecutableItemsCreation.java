package com.solviren.executableblocks.executableblocks.creations;

import com.solviren.executableblocks.executableblocks.ExecutableBlock;

import java.util.HashMap;
import java.util.Optional;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * The block takes the material of the linked ExecutableItem (an item material places nothing).
 */
public class ExecutableItemsCreation extends BasicCreation {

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
    protected Material getBlockMaterial() {
        return getItem().map(ItemStack::getType).orElse(null);
    }

    @Override
    public String getDisplayName() {
        return getItem().map(i -> i.getItemMeta().getDisplayName()).orElse(getConfig().getId());
    }
}
