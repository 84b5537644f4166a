// Stand-in for the item plug-ins the library links to (Oraxen, Nexo, ItemsAdder, ExecutableItems): each one's items
// come from plugins/<Plugin>/items.yml (<id>: {material: X, name: Y}); furniture is an ItemDisplay entity.
package com.solviren.score.usedapi;

import com.solviren.score.api.executableitems.config.ExecutableItemInterface;
import com.solviren.score.utils.strings.StringConverter;
import java.io.File;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.ItemDisplay;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public final class PluginItems {
    public static final String EXECUTABLE_ITEMS = "ExecutableItems";

    public static boolean exists(String plugin) {
        return new File("plugins/" + plugin + "/items.yml").isFile();
    }

    /** The PDC key (namespace = plug-in name lower-cased, key "id") that marks an item of that plug-in. */
    public static NamespacedKey idKey(String plugin) {
        return new NamespacedKey(plugin.toLowerCase(Locale.ROOT), "id");
    }

    public static Optional<ItemStack> item(String plugin, String id) {
        if (id == null || !exists(plugin)) return Optional.empty();
        ConfigurationSection s = YamlConfiguration.loadConfiguration(new File("plugins/" + plugin + "/items.yml")).getConfigurationSection(id);
        Material m = s == null ? null : Material.matchMaterial(s.getString("material", "STONE"));
        if (m == null) return Optional.empty();
        ItemStack item = new ItemStack(m);
        ItemMeta meta = item.getItemMeta();
        if (s.isSet("name")) meta.setDisplayName(StringConverter.coloredString(s.getString("name")));
        meta.getPersistentDataContainer().set(idKey(plugin), PersistentDataType.STRING, id);
        item.setItemMeta(meta);
        return Optional.of(item);
    }

    public static Optional<String> idOf(String plugin, ItemStack item) {
        if (item == null || !item.hasItemMeta()) return Optional.empty();
        return Optional.ofNullable(item.getItemMeta().getPersistentDataContainer().get(idKey(plugin), PersistentDataType.STRING));
    }

    /** Spawns the furniture entity (an ItemDisplay showing the item) at the centre of the block. */
    public static Entity placeFurniture(Location loc, ItemStack item) {
        Location centre = loc.getBlock().getLocation().add(0.5, 0.5, 0.5);
        ItemDisplay display = loc.getWorld().spawn(centre, ItemDisplay.class);
        display.setItemStack(item);
        return display;
    }

    public static Optional<ExecutableItemInterface> executableItem(String id) {
        if (!item(EXECUTABLE_ITEMS, id).isPresent()) return Optional.empty();
        return Optional.of(new ExecutableItemInterface() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public ItemStack addExecutableItemInfos(ItemStack base, Optional<Player> owner) {
                ItemStack item = base.clone();
                ItemMeta meta = item.getItemMeta();
                meta.getPersistentDataContainer().set(idKey(EXECUTABLE_ITEMS), PersistentDataType.STRING, id);
                owner.ifPresent(p -> meta.getPersistentDataContainer().set(key("owner"), PersistentDataType.STRING, p.getUniqueId().toString()));
                item.setItemMeta(meta);
                return item;
            }

            @Override
            public ItemStack buildItem(int amount, Optional<Integer> usage, Optional<Player> owner, Map<String, String> variables) {
                ItemStack item = addExecutableItemInfos(item(EXECUTABLE_ITEMS, id).get(), owner);
                ItemMeta meta = item.getItemMeta();
                usage.ifPresent(u -> meta.getPersistentDataContainer().set(key("usage"), PersistentDataType.INTEGER, u));
                item.setItemMeta(meta);
                item.setAmount(amount);
                return item;
            }
        });
    }

    private static NamespacedKey key(String key) {
        return new NamespacedKey(EXECUTABLE_ITEMS.toLowerCase(Locale.ROOT), key);
    }
}
