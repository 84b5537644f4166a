// Stand-in for the maker's shared library: directional block settings (sub-section "directionalFeatures"; none is read).
package com.solviren.score.features.custom.directional;

import com.solviren.score.features.FeatureInterface;
import com.solviren.score.features.FeatureParentInterface;
import com.solviren.score.features.FeatureSettingsSCore;
import com.solviren.score.features.GroupFeature;

public class DirectionalFeatures extends GroupFeature<FeatureInterface, DirectionalFeatures> {
    public DirectionalFeatures(FeatureParentInterface parent) {
        super(parent, FeatureSettingsSCore.directionalFeatures);
    }
}
