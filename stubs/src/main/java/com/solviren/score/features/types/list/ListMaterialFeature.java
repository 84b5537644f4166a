// Stand-in for the maker's shared library: a list of materials (stored by name).
package com.solviren.score.features.types.list;

import com.solviren.score.features.FeatureParentInterface;
import com.solviren.score.features.FeatureSettingsSCore;
import java.util.ArrayList;
import org.bukkit.Material;

public class ListMaterialFeature extends ListFeature<Material, ListMaterialFeature> {
    public ListMaterialFeature(FeatureParentInterface parent, FeatureSettingsSCore settings) {
        super(parent, new ArrayList<>(), settings);
    }

    @Override
    protected Material parseElement(String text) {
        Material m = Material.matchMaterial(text);
        if (m == null) throw new IllegalArgumentException("unknown material " + text);
        return m;
    }

    @Override
    protected Object yamlElement(Material e) {
        return e.name();
    }
}
