// Stand-in for the Bukkit API (org.bukkit.OfflinePlayer): a player, online or not.
package org.bukkit;

public interface OfflinePlayer {
    String getName();
}
