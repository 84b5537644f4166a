// Stand-in for the maker's shared library: one variable of an object (sub-section "<id>": variableName, type, default).
package com.solviren.score.features.custom.variables.base.variable;

import com.solviren.score.features.FeatureInterface;
import com.solviren.score.features.FeatureParentInterface;
import com.solviren.score.features.FeatureSettingsSCore;
import com.solviren.score.features.GroupFeature;
import com.solviren.score.features.types.ColoredStringFeature;
import com.solviren.score.features.types.EnumFeature;
import java.util.Optional;

public class VariableFeature extends GroupFeature<FeatureInterface, VariableFeature> {
    public VariableFeature(FeatureParentInterface parent, String id) {
        super(parent, id, false);
        add(new ColoredStringFeature(this, Optional.of(id), FeatureSettingsSCore.variableName, false));
        add(new EnumFeature<VariableType, Object>(this, Optional.of(VariableType.NUMBER), FeatureSettingsSCore.type, VariableType.class));
        add(new ColoredStringFeature(this, Optional.empty(), FeatureSettingsSCore.defaultValue, false));
    }

    public ColoredStringFeature getVariableName() {
        return get(FeatureSettingsSCore.variableName);
    }

    public EnumFeature<VariableType, Object> getType() {
        return get(FeatureSettingsSCore.type);
    }

    public ColoredStringFeature getDefaultValue() {
        return get(FeatureSettingsSCore.defaultValue);
    }

    public boolean isNumber() {
        return getType().getValue().orElse(VariableType.NUMBER) == VariableType.NUMBER;
    }

    /** The configured default, else "0" for a number and "" for a text. */
    public String getDefaultOrEmpty() {
        return getDefaultValue().getValue().orElse(isNumber() ? "0" : "");
    }
}
