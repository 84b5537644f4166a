// Stand-in for the maker's shared library: an optional decimal-number setting.
package com.solviren.score.features.types;

import com.solviren.score.features.FeatureParentInterface;
import com.solviren.score.features.FeatureSettingsSCore;
import com.solviren.score.utils.numbers.NTools;
import java.util.Optional;

public class DoubleFeature extends OptionalFeature<Double, DoubleFeature> {
    public DoubleFeature(FeatureParentInterface parent, Optional<Double> defaultValue, FeatureSettingsSCore settings) {
        super(parent, defaultValue, settings);
    }

    @Override
    protected Double parseValue(String text) {
        if (!NTools.isNumber(text)) throw new IllegalArgumentException("not a number: " + text);
        return Double.parseDouble(text);
    }
}
