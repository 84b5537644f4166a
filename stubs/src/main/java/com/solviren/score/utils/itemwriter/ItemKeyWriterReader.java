// Stand-in for the maker's shared library: reads/writes values in an item meta's PDC, in the given plug-in's namespace.
package com.solviren.score.utils.itemwriter;

import com.solviren.score.utils.DynamicMeta;
import java.util.Optional;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.Plugin;

public class ItemKeyWriterReader {
    public static ItemKeyWriterReader init() {
        return new ItemKeyWriterReader();
    }

    public Optional<Integer> readInteger(Plugin plugin, ItemStack item, DynamicMeta meta, String key) {
        if (meta.getMeta() == null) return Optional.empty();
        return Optional.ofNullable(meta.getMeta().getPersistentDataContainer().get(new NamespacedKey(plugin, key), PersistentDataType.INTEGER));
    }

    public void writeInteger(Plugin plugin, ItemStack item, DynamicMeta meta, String key, int value) {
        if (meta.getMeta() != null) meta.getMeta().getPersistentDataContainer().set(new NamespacedKey(plugin, key), PersistentDataType.INTEGER, value);
    }

    public void writeString(Plugin plugin, ItemStack item, DynamicMeta meta, String key, String value) {
        if (meta.getMeta() != null) meta.getMeta().getPersistentDataContainer().set(new NamespacedKey(plugin, key), PersistentDataType.STRING, value);
    }
}
