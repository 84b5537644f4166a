// Stand-in for the maker's shared library: an optional DropType setting (stored by name).
package com.solviren.score.features.types;

import com.solviren.score.features.FeatureParentInterface;
import com.solviren.score.features.FeatureSettingsSCore;
import java.util.Optional;
import com.solviren.score.utils.DropType;

public class DropTypeFeature extends EnumFeature<DropType, DropTypeFeature> {
    public DropTypeFeature(FeatureParentInterface parent, Optional<DropType> defaultValue, FeatureSettingsSCore settings) {
        super(parent, defaultValue, settings, DropType.class);
    }
}
