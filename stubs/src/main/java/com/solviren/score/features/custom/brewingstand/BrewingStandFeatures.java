// Stand-in for the maker's shared library: brewing stand settings (sub-section "brewingStandFeatures").
package com.solviren.score.features.custom.brewingstand;

import com.solviren.score.features.FeatureInterface;
import com.solviren.score.features.FeatureParentInterface;
import com.solviren.score.features.FeatureSettingsSCore;
import com.solviren.score.features.GroupFeature;
import com.solviren.score.features.types.DoubleFeature;
import java.util.Optional;

public class BrewingStandFeatures extends GroupFeature<FeatureInterface, BrewingStandFeatures> {
    public BrewingStandFeatures(FeatureParentInterface parent) {
        super(parent, FeatureSettingsSCore.brewingStandFeatures);
        add(new DoubleFeature(this, Optional.of(1.0), FeatureSettingsSCore.brewingStandSpeed));
    }

    /** The brewing time is divided by this speed. */
    public DoubleFeature getBrewingStandSpeed() {
        return get(FeatureSettingsSCore.brewingStandSpeed);
    }
}
