// Stand-in for the Bukkit API (org.bukkit.plugin.PluginManager): plug-in lookup and event dispatch (standin.Plugins).
package org.bukkit.plugin;

import org.bukkit.event.*;

public interface PluginManager {
    void callEvent(Event event);

    void registerEvents(Listener listener, Plugin plugin);

    Plugin getPlugin(String name);

    boolean isPluginEnabled(String name);

    boolean isPluginEnabled(Plugin plugin);
}
