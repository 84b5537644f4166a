// Stand-in for the maker's shared library: an optional EntityType setting (stored by name).
package com.solviren.score.features.types;

import com.solviren.score.features.FeatureParentInterface;
import com.solviren.score.features.FeatureSettingsSCore;
import java.util.Optional;
import org.bukkit.entity.EntityType;

public class EntityTypeFeature extends EnumFeature<EntityType, EntityTypeFeature> {
    public EntityTypeFeature(FeatureParentInterface parent, Optional<EntityType> defaultValue, FeatureSettingsSCore settings) {
        super(parent, defaultValue, settings, EntityType.class);
    }
}
