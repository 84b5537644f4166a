// Stand-in for the Bukkit API (org.bukkit.configuration.ConfigurationSection): a tree of values addressed by dotted paths.
package org.bukkit.configuration;

import java.util.*;
import org.bukkit.Location;

/**
 * Declares only part of Bukkit's ConfigurationSection, which also has getParent, getRoot, getName,
 * getDefaults and more typed getters such as getLong.
 */
public interface ConfigurationSection {
    Set<String> getKeys(boolean deep);

    Map<String, Object> getValues(boolean deep);

    boolean isSet(String path);

    Object get(String path);

    Object get(String path, Object def);

    void set(String path, Object value);

    ConfigurationSection createSection(String path);

    String getString(String path);

    String getString(String path, String def);

    boolean isString(String path);

    int getInt(String path);

    int getInt(String path, int def);

    boolean isInt(String path);

    boolean getBoolean(String path, boolean def);

    double getDouble(String path, double def);

    List<?> getList(String path);

    List<?> getList(String path, List<?> def);

    List<String> getStringList(String path);

    ConfigurationSection getConfigurationSection(String path);

    boolean isConfigurationSection(String path);

    Location getLocation(String path);

    Location getLocation(String path, Location def);
}
