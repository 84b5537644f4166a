// Stand-in for the maker's shared library: a list of ExecutableItems ids (the items allowed to do something).
package com.solviren.score.features.types.list;

import com.solviren.score.features.FeatureParentInterface;
import com.solviren.score.features.FeatureSettingsSCore;
import com.solviren.score.usedapi.PluginItems;
import java.util.List;
import org.bukkit.inventory.ItemStack;

public class ListExecutableItemsFeature extends ListFeature<String, ListExecutableItemsFeature> {
    public ListExecutableItemsFeature(FeatureParentInterface parent, List<String> defaultValue, FeatureSettingsSCore settings, boolean requirePremium) {
        super(parent, defaultValue, settings);
    }

    @Override
    protected String parseElement(String text) {
        return text;
    }

    /** True when the list is empty or the item is one of the listed ExecutableItems. */
    public boolean isValid(ItemStack item) {
        return value.isEmpty() || PluginItems.idOf(PluginItems.EXECUTABLE_ITEMS, item).map(value::contains).orElse(false);
    }
}
