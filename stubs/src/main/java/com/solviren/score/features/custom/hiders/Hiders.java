// Stand-in for the maker's shared library: the item flags to hide (sub-section "hiders").
package com.solviren.score.features.custom.hiders;

import com.solviren.score.features.FeatureInterface;
import com.solviren.score.features.FeatureParentInterface;
import com.solviren.score.features.FeatureSettingsSCore;
import com.solviren.score.features.GroupFeature;
import com.solviren.score.features.types.BooleanFeature;

import static com.solviren.score.features.FeatureSettingsSCore.*;

public class Hiders extends GroupFeature<FeatureInterface, Hiders> {
    public Hiders(FeatureParentInterface parent) {
        super(parent, hiders);
        for (FeatureSettingsSCore s : new FeatureSettingsSCore[]{hidePotionEffects, hideAttributes, hideEnchantments, hideUnbreakable, hideDye, hideArmorTrim})
            add(new BooleanFeature(this, false, s, false));
    }

    public BooleanFeature getHidePotionEffects() {
        return get(hidePotionEffects);
    }

    public BooleanFeature getHideAttributes() {
        return get(hideAttributes);
    }

    public BooleanFeature getHideEnchantments() {
        return get(hideEnchantments);
    }

    public BooleanFeature getHideUnbreakable() {
        return get(hideUnbreakable);
    }

    public BooleanFeature getHideDye() {
        return get(hideDye);
    }

    public BooleanFeature getHideArmorTrim() {
        return get(hideArmorTrim);
    }
}
