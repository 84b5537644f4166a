// Stand-in for the maker's shared library: base of a plug-in's YAML config file (copied from the jar when missing).
package com.solviren.score.config;

import java.io.File;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class Config {
    private final String fileName;
    protected FileConfiguration config;

    public Config(String fileName) {
        this.fileName = fileName;
    }

    /** Reads <dataFolder>/<fileName> (saving the jar resource first if missing), then calls load(). */
    public void setup(Plugin plugin) {
        File file = new File(plugin.getDataFolder(), fileName);
        if (!file.exists() && plugin.getResource(fileName) != null) plugin.saveResource(fileName, false);
        config = YamlConfiguration.loadConfiguration(file);
        load();
    }

    public abstract void load();
}
