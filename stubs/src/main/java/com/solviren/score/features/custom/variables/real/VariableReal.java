// Stand-in for the maker's shared library: the current value of one variable on one item (kept in the item's PDC
// under key "score-<name>" in the library plug-in's namespace).
package com.solviren.score.features.custom.variables.real;

import com.solviren.score.SCore;
import com.solviren.score.features.custom.variables.base.variable.VariableFeature;
import com.solviren.score.utils.numbers.NTools;
import java.util.Locale;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class VariableReal {
    private final VariableFeature config;
    private String value;

    public VariableReal(VariableFeature config, String value) {
        this.config = config;
        this.value = value;
    }

    public static NamespacedKey key(VariableFeature config) {
        return new NamespacedKey(SCore.plugin, "score-" + config.getVariableName().getValue().orElse(config.getName()).toLowerCase(Locale.ROOT));
    }

    public VariableFeature getConfig() {
        return config;
    }

    public String getValue() {
        return value;
    }

    /** False (value unchanged) when a NUMBER variable gets a text that is not a number. */
    public boolean setValue(String value) {
        if (value == null || config.isNumber() && !NTools.isNumber(value)) return false;
        this.value = value;
        return true;
    }

    public void write(ItemMeta meta) {
        meta.getPersistentDataContainer().set(key(config), PersistentDataType.STRING, value);
    }
}
