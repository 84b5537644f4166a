// Stand-in for the maker's shared library: an optional text setting written with & colour codes.
package com.solviren.score.features.types;

import com.solviren.score.features.FeatureParentInterface;
import com.solviren.score.features.FeatureSettingsSCore;
import com.solviren.score.utils.strings.StringConverter;
import java.util.Optional;

public class ColoredStringFeature extends OptionalFeature<String, ColoredStringFeature> {
    public ColoredStringFeature(FeatureParentInterface parent, Optional<String> defaultValue, FeatureSettingsSCore settings, boolean requirePremium) {
        super(parent, defaultValue, settings);
    }

    @Override
    protected String parseValue(String text) {
        return text;
    }

    public Optional<String> getColoredValue() {
        return value.map(StringConverter::coloredString);
    }
}
