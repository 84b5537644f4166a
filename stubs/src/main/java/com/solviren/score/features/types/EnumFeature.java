// Stand-in for the maker's shared library: an optional setting holding one constant of an enum (by name).
package com.solviren.score.features.types;

import com.solviren.score.features.FeatureParentInterface;
import com.solviren.score.features.FeatureSettingsSCore;
import java.util.Locale;
import java.util.Optional;

public class EnumFeature<E extends Enum<E>, F> extends OptionalFeature<E, F> {
    private final Class<E> type;

    public EnumFeature(FeatureParentInterface parent, Optional<E> defaultValue, FeatureSettingsSCore settings, Class<E> type) {
        super(parent, defaultValue, settings);
        this.type = type;
    }

    @Override
    protected E parseValue(String text) {
        try {
            return Enum.valueOf(type, text.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("unknown " + type.getSimpleName() + " " + text);
        }
    }

    @Override
    protected Object yamlValue(E v) {
        return v.name();
    }
}
