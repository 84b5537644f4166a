// Stand-in for the Bukkit API (org.bukkit.entity.Player): an offline-mode player; messages print as "[to NAME] text".
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.*;
import org.bukkit.*;
import org.bukkit.permissions.PermissionAttachmentInfo;

public class Player extends HumanEntity implements OfflinePlayer {
    private final String name;
    private final Map<String, Boolean> permissions = new LinkedHashMap<>();
    private String displayName;
    private boolean op;

    public Player(String name, Location location) {
        super(location, EntityType.PLAYER, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        this.name = name;
    }

    @Override
    public String getName() { return name; }

    public String getDisplayName() { return displayName != null ? displayName : name; }

    @Override
    public boolean isOp() { return op; }

    @Override
    public void setOp(boolean op) { this.op = op; }

    /** Set nodes win (a node set to false is denied); operators have every other node except the stand-in's negative ("-node") ones. */
    @Override
    public boolean hasPermission(String node) { return permissions.getOrDefault(node, op && !node.startsWith("-")); }

    @Override
    public Set<PermissionAttachmentInfo> getEffectivePermissions() {
        Set<PermissionAttachmentInfo> r = new LinkedHashSet<>();
        permissions.forEach((p, v) -> r.add(new PermissionAttachmentInfo(this, p, v)));
        return r;
    }

    @Override
    public double getEyeHeight() { return 1.62; }

    @Override
    public void sendMessage(String message) {
        if (message != null) for (String l : message.split("\n")) standin.Server.print("[to " + name + "] " + l);
    }

    // stand-in internals
    public void grant(String node, boolean value) { permissions.put(node, value); }
}
