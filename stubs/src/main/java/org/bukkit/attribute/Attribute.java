// Stand-in for the Bukkit API (org.bukkit.attribute.Attribute): the 1.21.1 attribute enum.
package org.bukkit.attribute;

public enum Attribute {
    GENERIC_MAX_HEALTH, GENERIC_MOVEMENT_SPEED, GENERIC_ATTACK_DAMAGE, GENERIC_ATTACK_SPEED, GENERIC_ARMOR, GENERIC_LUCK
}
