// Stand-in for the maker's shared library: the linked Oraxen furniture item (stored by its id).
package com.solviren.score.features.types;

import com.solviren.score.features.FeatureParentInterface;
import com.solviren.score.features.FeatureSettingsSCore;
import java.util.Optional;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;

public class OraxenFeature extends FurnitureFeature<OraxenFeature> {
    public OraxenFeature(FeatureParentInterface parent, FeatureSettingsSCore settings) {
        super(parent, settings, "Oraxen");
    }

    public Optional<Entity> placeOraxen(Location location, ItemStack item) {
        return placeFurniture(location, item);
    }
}
