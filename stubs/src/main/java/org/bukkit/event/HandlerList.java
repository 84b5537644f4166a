// Stand-in for the Bukkit API (org.bukkit.event.HandlerList): the per-event-class handler list marker; the stand-in
// PluginManager keys handlers by the class that declares getHandlerList().
package org.bukkit.event;

import org.bukkit.Bukkit;

public class HandlerList {
    public static void unregisterAll(Listener listener) {
        if (Bukkit.getPluginManager() instanceof standin.Plugins p) p.unregister(listener, null);
    }
}
