// Stand-in for the Bukkit API (org.bukkit.entity.Item): a dropped item stack.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
    private ItemStack stack;

    public Item(Location location, EntityType type) { super(location, type); }

    public ItemStack getItemStack() { return stack; }

    public void setItemStack(ItemStack stack) { this.stack = stack == null ? null : stack.clone(); }
}
