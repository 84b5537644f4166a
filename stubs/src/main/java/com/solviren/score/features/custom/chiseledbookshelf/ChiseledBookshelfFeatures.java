// Stand-in for the maker's shared library: chiseled bookshelf settings (sub-section "chiseledBookshelfFeatures").
package com.solviren.score.features.custom.chiseledbookshelf;

import com.solviren.score.features.FeatureInterface;
import com.solviren.score.features.FeatureParentInterface;
import com.solviren.score.features.FeatureSettingsSCore;
import com.solviren.score.features.GroupFeature;
import com.solviren.score.features.types.list.ListIntegerFeature;

public class ChiseledBookshelfFeatures extends GroupFeature<FeatureInterface, ChiseledBookshelfFeatures> {
    public ChiseledBookshelfFeatures(FeatureParentInterface parent) {
        super(parent, FeatureSettingsSCore.chiseledBookshelfFeatures);
        add(new ListIntegerFeature(this, FeatureSettingsSCore.occupiedSlots));
    }

    /** The slots kept filled forever. */
    public ListIntegerFeature getOccupiedSlots() {
        return get(FeatureSettingsSCore.occupiedSlots);
    }
}
