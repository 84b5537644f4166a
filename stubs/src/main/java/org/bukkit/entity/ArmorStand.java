// Stand-in for the Bukkit API (org.bukkit.entity.ArmorStand): an armor stand with its small/visible/marker flags.
package org.bukkit.entity;

import org.bukkit.Location;

public class ArmorStand extends LivingEntity {
    private boolean small, visible = true, marker;

    public ArmorStand(Location location, EntityType type) { super(location, type); }

    public boolean isSmall() { return small; }

    public void setSmall(boolean small) { this.small = small; }

    public boolean isVisible() { return visible; }

    public void setVisible(boolean visible) { this.visible = visible; }

    public boolean isMarker() { return marker; }

    public void setMarker(boolean marker) { this.marker = marker; }
}
