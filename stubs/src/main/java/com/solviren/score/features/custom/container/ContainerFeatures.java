// Stand-in for the maker's shared library: container settings, the materials allowed in / kept out (sub-section "containerFeatures").
package com.solviren.score.features.custom.container;

import com.solviren.score.features.FeatureInterface;
import com.solviren.score.features.FeatureParentInterface;
import com.solviren.score.features.FeatureSettingsSCore;
import com.solviren.score.features.GroupFeature;
import com.solviren.score.features.types.list.ListMaterialFeature;

public class ContainerFeatures extends GroupFeature<FeatureInterface, ContainerFeatures> {
    public ContainerFeatures(FeatureParentInterface parent, ContainerOptions options) {
        super(parent, FeatureSettingsSCore.containerFeatures);
        add(new ListMaterialFeature(this, FeatureSettingsSCore.whitelistMaterials));
        add(new ListMaterialFeature(this, FeatureSettingsSCore.blacklistMaterials));
    }

    public ListMaterialFeature getWhitelistMaterials() {
        return get(FeatureSettingsSCore.whitelistMaterials);
    }

    public ListMaterialFeature getBlacklistMaterials() {
        return get(FeatureSettingsSCore.blacklistMaterials);
    }
}
