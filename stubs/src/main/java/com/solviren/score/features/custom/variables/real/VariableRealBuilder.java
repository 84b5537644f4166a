// Stand-in for the maker's shared library: reads a variable's value from an item, or initialises it from the default.
package com.solviren.score.features.custom.variables.real;

import com.solviren.score.features.custom.variables.base.variable.VariableFeature;
import com.solviren.score.utils.DynamicMeta;
import java.util.Optional;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;

public class VariableRealBuilder {
    public static Optional<? extends VariableReal> build(VariableFeature config, ItemStack item, DynamicMeta meta) {
        if (meta.getMeta() == null) return Optional.of(new VariableReal(config, config.getDefaultOrEmpty()));
        String stored = meta.getMeta().getPersistentDataContainer().get(VariableReal.key(config), PersistentDataType.STRING);
        VariableReal real = new VariableReal(config, config.getDefaultOrEmpty());
        if (stored != null) real.setValue(stored);
        real.write(meta.getMeta());
        return Optional.of(real);
    }
}
