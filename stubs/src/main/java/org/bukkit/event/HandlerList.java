// Stand-in for the Bukkit API (org.bukkit.event.HandlerList): the per-event-class handler list marker; the stand-in
// PluginManager keys handlers by the class that declares getHandlerList().
package org.bukkit.event;

public class HandlerList {
}
