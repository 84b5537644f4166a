// Stand-in for the maker's shared library: the linked Nexo furniture item (stored by its id).
package com.solviren.score.features.types;

import com.solviren.score.features.FeatureParentInterface;
import com.solviren.score.features.FeatureSettingsSCore;
import java.util.Optional;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;

public class NexoFeature extends FurnitureFeature<NexoFeature> {
    public NexoFeature(FeatureParentInterface parent, FeatureSettingsSCore settings) {
        super(parent, settings, "Nexo");
    }

    public Optional<Entity> placeNexo(Location location, ItemStack item) {
        return placeFurniture(location, item);
    }
}
