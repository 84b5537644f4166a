// Stand-in for the maker's shared library: furnace settings (sub-section "furnaceFeatures").
package com.solviren.score.features.custom.furnace;

import com.solviren.score.features.FeatureInterface;
import com.solviren.score.features.FeatureParentInterface;
import com.solviren.score.features.FeatureSettingsSCore;
import com.solviren.score.features.GroupFeature;
import com.solviren.score.features.types.BooleanFeature;

public class FurnaceFeatures extends GroupFeature<FeatureInterface, FurnaceFeatures> {
    public FurnaceFeatures(FeatureParentInterface parent) {
        super(parent, FeatureSettingsSCore.furnaceFeatures);
        add(new BooleanFeature(this, false, FeatureSettingsSCore.infiniteFuel, false));
        add(new BooleanFeature(this, false, FeatureSettingsSCore.infiniteVisualLit, false));
    }

    public BooleanFeature getInfiniteFuel() {
        return get(FeatureSettingsSCore.infiniteFuel);
    }

    public BooleanFeature getInfiniteVisualLit() {
        return get(FeatureSettingsSCore.infiniteVisualLit);
    }
}
