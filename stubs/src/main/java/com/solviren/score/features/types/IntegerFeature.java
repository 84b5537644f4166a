// Stand-in for the maker's shared library: an optional whole-number setting.
package com.solviren.score.features.types;

import com.solviren.score.features.FeatureParentInterface;
import com.solviren.score.features.FeatureSettingsSCore;
import com.solviren.score.utils.numbers.NTools;
import java.util.Optional;

public class IntegerFeature extends OptionalFeature<Integer, IntegerFeature> {
    public IntegerFeature(FeatureParentInterface parent, Optional<Integer> defaultValue, FeatureSettingsSCore settings) {
        super(parent, defaultValue, settings);
    }

    @Override
    protected Integer parseValue(String text) {
        return NTools.getInteger(text).orElseThrow(() -> new IllegalArgumentException("not a whole number: " + text));
    }
}
