// Stand-in for the maker's shared library: the variables of an object (sub-section "variables", one entry per variable).
package com.solviren.score.features.custom.variables.base.group;

import com.solviren.score.features.FeatureParentInterface;
import com.solviren.score.features.FeatureSettingsSCore;
import com.solviren.score.features.GroupFeature;
import com.solviren.score.features.custom.variables.base.variable.VariableFeature;
import java.util.Map;

public class VariablesGroupFeature extends GroupFeature<VariableFeature, VariablesGroupFeature> {
    public VariablesGroupFeature(FeatureParentInterface parent) {
        super(parent, FeatureSettingsSCore.variables.getName(), true);
    }

    @Override
    protected VariableFeature newChild(String id) {
        return new VariableFeature(this, id);
    }

    /** Live map, id -> variable. */
    public Map<String, VariableFeature> getVariables() {
        return children;
    }
}
