// Stand-in for the maker's shared library: base of the simple features whose value may be unset (Optional).
package com.solviren.score.features.types;

import com.solviren.score.features.FeatureParentInterface;
import com.solviren.score.features.FeatureSettingsSCore;
import java.util.Optional;

public abstract class OptionalFeature<V, F> extends SimpleFeature<Optional<V>, F> {
    protected OptionalFeature(FeatureParentInterface parent, Optional<V> defaultValue, FeatureSettingsSCore settings) {
        super(parent, defaultValue, settings);
    }

    protected abstract V parseValue(String text);

    protected Object yamlValue(V v) {
        return v;
    }

    @Override
    protected Optional<V> parse(String text) {
        return text.isEmpty() ? Optional.empty() : Optional.of(parseValue(text));
    }

    @Override
    protected Object toYaml(Optional<V> value) {
        return value.map(this::yamlValue).orElse(null);
    }
}
