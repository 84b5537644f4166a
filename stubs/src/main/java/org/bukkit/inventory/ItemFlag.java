// Stand-in for the Bukkit API (org.bukkit.inventory.ItemFlag): the 1.20.5+ item tooltip flags.
package org.bukkit.inventory;

public enum ItemFlag {
    HIDE_ENCHANTS, HIDE_ATTRIBUTES, HIDE_UNBREAKABLE, HIDE_ADDITIONAL_TOOLTIP, HIDE_DYE,
    HIDE_ARMOR_TRIM
}
