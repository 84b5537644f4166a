// Stand-in for the Bukkit API (org.bukkit.entity.Entity): an entity with a location in a world's entity list.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.permissions.PermissionAttachmentInfo;
import org.bukkit.persistence.*;
import org.bukkit.util.BoundingBox;

public class Entity implements CommandSender, Nameable, PersistentDataHolder {
    private final UUID uuid;
    private final EntityType type;
    private final PersistentDataContainer pdc = new PersistentDataContainer();
    private Location location;
    private boolean dead, nameVisible, invulnerable, gravity = true;
    private String customName;

    public Entity(Location location, EntityType type) { this(location, type, UUID.randomUUID()); }

    protected Entity(Location location, EntityType type, UUID uuid) {
        this.location = location.clone();
        this.type = type;
        this.uuid = uuid;
    }

    public UUID getUniqueId() { return uuid; }

    public EntityType getType() { return type; }

    public Location getLocation() { return location.clone(); }

    public World getWorld() { return location.getWorld(); }

    public boolean teleport(Location to) {
        World old = location.getWorld();
        location = to.clone();
        if (!dead && old != to.getWorld()) {
            old.track(this, false);
            to.getWorld().track(this, true);
        }
        return true;
    }

    public void remove() {
        dead = true;
        location.getWorld().track(this, false);
    }

    public BoundingBox getBoundingBox() {
        double w = type.width / 2;
        return new BoundingBox(location.getX() - w, location.getY(), location.getZ() - w, location.getX() + w, location.getY() + type.height, location.getZ() + w);
    }

    public void setGravity(boolean gravity) { this.gravity = gravity; }

    public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }

    public void setCustomNameVisible(boolean visible) { this.nameVisible = visible; }

    @Override
    public String getCustomName() { return customName; }

    @Override
    public void setCustomName(String name) { this.customName = name; }

    @Override
    public PersistentDataContainer getPersistentDataContainer() { return pdc; }

    @Override
    public void sendMessage(String message) {
    }

    /**
     * Without a custom name, Bukkit gives the translated type name such as Zombie; this stub
     * lowercases the enum name, so ARMOR_STAND gives "armor stand".
     */
    @Override
    public String getName() { return customName != null ? customName : type.name().toLowerCase(Locale.ROOT).replace('_', ' '); }

    @Override
    public Server getServer() { return Bukkit.getServer(); }

    @Override
    public boolean isOp() { return false; }

    /**
     * Ignored here; Bukkit's entities throw UnsupportedOperationException on setOp.
     */
    @Override
    public void setOp(boolean op) {
    }

    /**
     * Every node is refused here; Bukkit also grants nodes whose registered default is true.
     */
    @Override
    public boolean hasPermission(String name) { return isOp(); }

    @Override
    public Set<PermissionAttachmentInfo> getEffectivePermissions() { return Collections.emptySet(); }

    @Override
    public String toString() { return getClass().getSimpleName() + "{" + type + "," + uuid + "}"; }
}
