// Stand-in for the maker's shared library: the title shown above a placed block (sub-section "blockTitle").
package com.solviren.score.features.custom.blocktitle;

import com.solviren.score.features.FeatureInterface;
import com.solviren.score.features.FeatureParentInterface;
import com.solviren.score.features.FeatureSettingsSCore;
import com.solviren.score.features.GroupFeature;
import com.solviren.score.features.types.BooleanFeature;
import com.solviren.score.features.types.list.ListColoredStringFeature;
import java.util.ArrayList;
import java.util.Optional;

public class BlockTitleFeatures extends GroupFeature<FeatureInterface, BlockTitleFeatures> {
    public BlockTitleFeatures(FeatureParentInterface parent) {
        super(parent, FeatureSettingsSCore.blockTitle);
        add(new BooleanFeature(this, false, FeatureSettingsSCore.activeTitle, false));
        add(new ListColoredStringFeature(this, new ArrayList<>(), FeatureSettingsSCore.title, false, Optional.empty()));
    }

    public BooleanFeature getActiveTitle() {
        return get(FeatureSettingsSCore.activeTitle);
    }
}
