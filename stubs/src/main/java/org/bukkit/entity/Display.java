// Stand-in for the Bukkit API (org.bukkit.entity.Display): the base of the display entities.
package org.bukkit.entity;

import org.bukkit.Location;

public abstract class Display extends Entity {
    protected Display(Location location, EntityType type) { super(location, type); }
}
