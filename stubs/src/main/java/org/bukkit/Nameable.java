// Stand-in for the Bukkit API (org.bukkit.Nameable): an object with a custom name.
package org.bukkit;

public interface Nameable {
    String getCustomName();

    void setCustomName(String name);
}
