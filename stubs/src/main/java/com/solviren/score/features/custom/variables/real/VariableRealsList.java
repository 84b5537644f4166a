// Stand-in for the maker's shared library: the variables of one item.
package com.solviren.score.features.custom.variables.real;

import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class VariableRealsList extends ArrayList<VariableReal> {
    /** Sets each variable named in values (names match ignoring case) and writes all of them on the item. */
    public void buildWithCustomValues(Map<String, String> values, ItemStack item, UUID owner) {
        for (VariableReal real : this) {
            String name = real.getConfig().getVariableName().getValue().orElse("");
            for (Map.Entry<String, String> e : values.entrySet())
                if (e.getKey().equalsIgnoreCase(name)) real.setValue(e.getValue());
        }
        if (item == null || !item.hasItemMeta() && isEmpty()) return;
        ItemMeta meta = item.getItemMeta();
        if (meta == null) return;
        for (VariableReal real : this) real.write(meta);
        item.setItemMeta(meta);
    }
}
