// Stand-in for the maker's shared library: a true/false setting.
package com.solviren.score.features.types;

import com.solviren.score.features.FeatureParentInterface;
import com.solviren.score.features.FeatureSettingsSCore;

public class BooleanFeature extends SimpleFeature<Boolean, BooleanFeature> {
    public BooleanFeature(FeatureParentInterface parent, boolean defaultValue, FeatureSettingsSCore settings, boolean requirePremium) {
        super(parent, defaultValue, settings);
    }

    @Override
    protected Boolean parse(String text) {
        if (text.equalsIgnoreCase("true") || text.equalsIgnoreCase("false")) return Boolean.valueOf(text);
        throw new IllegalArgumentException("expected true or false, got " + text);
    }

    @Override
    protected Object toYaml(Boolean value) {
        return value;
    }

    public void toggle() {
        value = !value;
    }
}
