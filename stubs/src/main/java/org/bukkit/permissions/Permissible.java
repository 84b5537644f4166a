// Stand-in for the Bukkit API (org.bukkit.permissions.Permissible): something holding operator status and permissions.
package org.bukkit.permissions;

import java.util.Set;

public interface Permissible {
    boolean isOp();

    void setOp(boolean op);

    boolean hasPermission(String name);

    Set<PermissionAttachmentInfo> getEffectivePermissions();
}
