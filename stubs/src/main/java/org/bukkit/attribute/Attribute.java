// Stand-in for the Bukkit API (org.bukkit.attribute.Attribute): the 1.21.1 attribute enum.
package org.bukkit.attribute;

public enum Attribute {
    GENERIC_MAX_HEALTH
}
