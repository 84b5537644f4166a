// Stand-in for the Bukkit API (org.bukkit.entity.Interaction): an invisible clickable box (width centred on x/z, height up).
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.BoundingBox;

public class Interaction extends Entity {
    private float width = 1, height = 1;

    public Interaction(Location location, EntityType type) { super(location, type); }

    public void setInteractionWidth(float width) { this.width = width; }

    public void setInteractionHeight(float height) { this.height = height; }

    @Override
    public BoundingBox getBoundingBox() {
        Location l = getLocation();
        return new BoundingBox(l.getX() - width / 2, l.getY(), l.getZ() - width / 2, l.getX() + width / 2, l.getY() + height, l.getZ() + width / 2);
    }
}
