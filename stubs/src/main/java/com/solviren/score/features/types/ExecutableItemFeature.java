// Stand-in for the maker's shared library: the linked ExecutableItems item (stored by its id).
package com.solviren.score.features.types;

import com.solviren.score.api.executableitems.config.ExecutableItemInterface;
import com.solviren.score.features.FeatureParentInterface;
import com.solviren.score.features.FeatureSettingsSCore;
import com.solviren.score.usedapi.PluginItems;
import java.util.Optional;

public class ExecutableItemFeature extends OptionalFeature<ExecutableItemInterface, ExecutableItemFeature> {
    public ExecutableItemFeature(FeatureParentInterface parent, FeatureSettingsSCore settings) {
        super(parent, Optional.empty(), settings);
    }

    @Override
    protected ExecutableItemInterface parseValue(String text) {
        return PluginItems.executableItem(text).orElseThrow(() -> new IllegalArgumentException("no ExecutableItem " + text));
    }

    @Override
    protected Object yamlValue(ExecutableItemInterface v) {
        return v.getId();
    }
}
