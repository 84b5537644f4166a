// Stand-in for the maker's shared library: an optional CreationType setting (stored by name).
package com.solviren.score.features.types;

import com.solviren.score.features.FeatureParentInterface;
import com.solviren.score.features.FeatureSettingsSCore;
import java.util.Optional;
import com.solviren.score.utils.CreationType;

public class CreationTypeFeature extends EnumFeature<CreationType, CreationTypeFeature> {
    public CreationTypeFeature(FeatureParentInterface parent, Optional<CreationType> defaultValue, FeatureSettingsSCore settings) {
        super(parent, defaultValue, settings, CreationType.class);
    }
}
