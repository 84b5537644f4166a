// Stand-in for the maker's shared library: the linked ItemsAdder block (stored by its id).
package com.solviren.score.features.types;

import com.solviren.score.features.FeatureParentInterface;
import com.solviren.score.features.FeatureSettingsSCore;
import dev.lone.itemsadder.api.CustomBlock;
import java.util.Optional;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class ItemsAdderFeature extends OptionalFeature<String, ItemsAdderFeature> {
    public ItemsAdderFeature(FeatureParentInterface parent, FeatureSettingsSCore settings) {
        super(parent, Optional.empty(), settings);
    }

    @Override
    protected String parseValue(String text) {
        if (CustomBlock.getInstance(text) == null) throw new IllegalArgumentException("no ItemsAdder block " + text);
        return text;
    }

    public Optional<ItemStack> getItemStack() {
        return value.map(CustomBlock::getInstance).map(CustomBlock::getItemStack);
    }

    public boolean placeItemsAdder(Location location) {
        CustomBlock block = value.map(CustomBlock::getInstance).orElse(null);
        if (block == null) return false;
        block.place(location);
        return true;
    }

    public void removeBlock(Block block) {
        block.setType(Material.AIR);
    }
}
