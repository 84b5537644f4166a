/*
 * Groups the two double settings under the displayFeatures section; DisplayCreation reads them to
 * size its Interaction entity.
 */
package com.solviren.executableblocks.executableblocks.display_to_delete;

import com.solviren.score.features.FeatureInterface;
import com.solviren.score.features.FeatureParentInterface;
import com.solviren.score.features.FeatureSettingsSCore;
import com.solviren.score.features.GroupFeature;
import com.solviren.score.features.types.DoubleFeature;

import java.util.Optional;

/**
 * Settings of the display creation (section displayFeatures): the size of the Interaction entity
 * that takes the clicks, 1 x 1 by default.
 */
public class DisplayFeatures extends GroupFeature<FeatureInterface, DisplayFeatures> {

    public DisplayFeatures(FeatureParentInterface parent) {
        super(parent, "displayFeatures", false);
        // Each setting is registered under its settings key, and the getters below look it up by
        // the same key.
        add(new DoubleFeature(this, Optional.of(1.0), FeatureSettingsSCore.interactionWidth));
        add(new DoubleFeature(this, Optional.of(1.0), FeatureSettingsSCore.interactionHeight));
    }

    public double getInteractionWidth() {
        // Falls back to 1.0 when no value is set, which matches the registered default.
        return this.<DoubleFeature>get(FeatureSettingsSCore.interactionWidth).getValue().orElse(1.0);
    }

    public double getInteractionHeight() {
        return this.<DoubleFeature>get(FeatureSettingsSCore.interactionHeight).getValue().orElse(1.0);
    }
}
