// Stand-in for the maker's shared library: common base of the simple features (one YAML key, one value).
package com.solviren.score.features.types;

import com.solviren.score.features.FeatureInterface;
import com.solviren.score.features.FeatureParentInterface;
import com.solviren.score.features.FeatureSettingsSCore;
import com.solviren.score.splugin.SPlugin;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import org.bukkit.configuration.ConfigurationSection;

public abstract class SimpleFeature<T, F> implements FeatureInterface<T, F>, Cloneable {
    protected FeatureParentInterface parent;
    private final FeatureSettingsSCore settings;
    private final T defaultValue;
    protected T value;

    protected SimpleFeature(FeatureParentInterface parent, T defaultValue, FeatureSettingsSCore settings) {
        this.parent = parent;
        this.settings = settings;
        this.defaultValue = defaultValue;
        this.value = copy(defaultValue);
    }

    /** Reads the text form (the one getValueAsString gives); throws IllegalArgumentException(reason). */
    protected abstract T parse(String text);

    /** The YAML form of a value; null removes the key. */
    protected abstract Object toYaml(T value);

    protected T fromYaml(Object raw) {
        return parse(String.valueOf(raw));
    }

    protected T copy(T v) {
        return v;
    }

    @Override
    public String getName() {
        return settings.getName();
    }

    @Override
    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    @Override
    public String getValueAsString() {
        Object o = toYaml(value);
        return o == null ? "" : String.valueOf(o);
    }

    @Override
    public Optional<String> setValueFromString(String input) {
        try {
            value = parse(input == null ? "" : input.trim());
            return Optional.empty();
        } catch (IllegalArgumentException e) {
            return Optional.of("&cInvalid value for " + getName() + ": " + e.getMessage());
        }
    }

    @Override
    public List<String> load(SPlugin plugin, ConfigurationSection section, boolean loadDefaults) {
        List<String> errors = new ArrayList<>();
        value = copy(defaultValue);
        Object raw = section.get(getName());
        if (raw != null) {
            try {
                value = fromYaml(raw);
            } catch (IllegalArgumentException e) {
                errors.add("Invalid value for " + getName() + ": " + e.getMessage());
            }
        }
        return errors;
    }

    @Override
    public void save(ConfigurationSection section) {
        section.set(getName(), toYaml(value));
    }

    @Override
    @SuppressWarnings("unchecked")
    public F clone(FeatureParentInterface newParent) {
        try {
            SimpleFeature<T, F> c = (SimpleFeature<T, F>) super.clone();
            c.parent = newParent;
            c.value = copy(value);
            return (F) c;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
