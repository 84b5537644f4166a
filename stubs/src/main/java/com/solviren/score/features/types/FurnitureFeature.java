// Stand-in for the maker's shared library: base of the Oraxen/Nexo links (an item id whose block is a furniture entity).
package com.solviren.score.features.types;

import com.solviren.score.features.FeatureParentInterface;
import com.solviren.score.features.FeatureSettingsSCore;
import com.solviren.score.usedapi.PluginItems;
import java.util.Optional;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.ItemDisplay;
import org.bukkit.inventory.ItemStack;

public abstract class FurnitureFeature<F> extends OptionalFeature<String, F> {
    private final String pluginName;

    protected FurnitureFeature(FeatureParentInterface parent, FeatureSettingsSCore settings, String pluginName) {
        super(parent, Optional.empty(), settings);
        this.pluginName = pluginName;
    }

    @Override
    protected String parseValue(String text) {
        if (!PluginItems.item(pluginName, text).isPresent()) throw new IllegalArgumentException("no " + pluginName + " item " + text);
        return text;
    }

    public Optional<ItemStack> getItemStack() {
        return value.flatMap(id -> PluginItems.item(pluginName, id));
    }

    protected Optional<Entity> placeFurniture(Location location, ItemStack item) {
        if (item == null) item = getItemStack().orElse(null);
        return item == null ? Optional.empty() : Optional.of(PluginItems.placeFurniture(location, item));
    }

    /** Removes the furniture entity (or, when it is unknown, the ItemDisplay entities in the block) and clears the block. */
    public void removeBlock(Block block, Optional<Entity> furniture) {
        if (furniture.isPresent()) furniture.get().remove();
        else for (Entity e : block.getWorld().getNearbyEntities(block.getLocation().add(0.5, 0.5, 0.5), 0.5, 0.5, 0.5))
            if (e instanceof ItemDisplay) e.remove();
        block.setType(Material.AIR);
    }
}
