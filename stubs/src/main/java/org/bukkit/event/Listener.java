// Stand-in for the Bukkit API (org.bukkit.event.Listener): marker of classes holding @EventHandler methods.
package org.bukkit.event;

public interface Listener {
}
