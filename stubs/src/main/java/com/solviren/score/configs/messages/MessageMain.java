// Stand-in for the maker's shared library: the plug-ins' messages (<dataFolder>/messages.yml, else the defaults).
package com.solviren.score.configs.messages;

import com.solviren.score.splugin.SPlugin;
import com.solviren.score.utils.strings.StringConverter;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.configuration.file.YamlConfiguration;

public class MessageMain {
    private static MessageMain instance;
    private final Map<String, YamlConfiguration> files = new HashMap<>();

    public static MessageMain getInstance() {
        if (instance == null) instance = new MessageMain();
        return instance;
    }

    public void load(SPlugin plugin) {
        File file = new File(plugin.getDataFolder(), "messages.yml");
        if (!file.exists() && plugin.getResource("messages.yml") != null) plugin.saveResource("messages.yml", false);
        files.put(plugin.getName(), YamlConfiguration.loadConfiguration(file));
    }

    /** The messages.yml value, else the default; & colours translated. */
    public String getMessage(SPlugin plugin, MessageInterface key) {
        if (!files.containsKey(plugin.getName())) load(plugin);
        return StringConverter.coloredString(files.get(plugin.getName()).getString(key.getName(), key.getDefault()));
    }
}
