// Stand-in for the Bukkit API (org.bukkit.entity.ArmorStand): an armor stand with its small/visible/marker flags.
package org.bukkit.entity;

import org.bukkit.Location;

public class ArmorStand extends LivingEntity {
    private boolean small, visible = true, marker;

    public ArmorStand(Location location, EntityType type) { super(location, type); }

    public void setSmall(boolean small) { this.small = small; }

    public void setVisible(boolean visible) { this.visible = visible; }

    public void setMarker(boolean marker) { this.marker = marker; }
}
