// Stand-in for the maker's shared library: hopper settings (sub-section "hopperFeatures").
package com.solviren.score.features.custom.hopper;

import com.solviren.score.features.FeatureInterface;
import com.solviren.score.features.FeatureParentInterface;
import com.solviren.score.features.FeatureSettingsSCore;
import com.solviren.score.features.GroupFeature;
import com.solviren.score.features.types.IntegerFeature;
import java.util.Optional;

public class HopperFeatures extends GroupFeature<FeatureInterface, HopperFeatures> {
    public HopperFeatures(FeatureParentInterface parent) {
        super(parent, FeatureSettingsSCore.hopperFeatures);
        add(new IntegerFeature(this, Optional.of(1), FeatureSettingsSCore.amountItemsTransferred));
    }

    public IntegerFeature getAmountItemsTransferred() {
        return get(FeatureSettingsSCore.amountItemsTransferred);
    }
}
