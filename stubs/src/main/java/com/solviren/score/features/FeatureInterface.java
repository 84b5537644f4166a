// Stand-in for the maker's shared library: one configurable feature (value, YAML load/save, clone, text editing).
package com.solviren.score.features;

import com.solviren.score.splugin.SPlugin;
import java.util.List;
import java.util.Optional;
import org.bukkit.configuration.ConfigurationSection;

/** T = the value type, F = the type clone returns. */
public interface FeatureInterface<T, F> {
    T getValue();

    /** Returns the load errors (empty = fine). */
    List<String> load(SPlugin plugin, ConfigurationSection section, boolean loadDefaults);

    void save(ConfigurationSection section);

    F clone(FeatureParentInterface newParent);

    /** The YAML key. */
    default String getName() {
        return getClass().getSimpleName();
    }

    default String getValueAsString() {
        return String.valueOf(getValue());
    }

    /** Empty when accepted, else the error message (the value is then unchanged). */
    default Optional<String> setValueFromString(String input) {
        return Optional.of("&c" + getName() + " can't be edited from a text");
    }
}
