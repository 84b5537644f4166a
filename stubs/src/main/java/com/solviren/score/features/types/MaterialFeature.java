// Stand-in for the maker's shared library: an optional Material setting (stored by name).
package com.solviren.score.features.types;

import com.solviren.score.features.FeatureParentInterface;
import com.solviren.score.features.FeatureSettingsSCore;
import java.util.Optional;
import org.bukkit.Material;

public class MaterialFeature extends EnumFeature<Material, MaterialFeature> {
    public MaterialFeature(FeatureParentInterface parent, Optional<Material> defaultValue, FeatureSettingsSCore settings, boolean requirePremium) {
        super(parent, defaultValue, settings, Material.class);
    }
}
