// Stand-in for the Bukkit API (org.bukkit.entity.ItemDisplay): a display entity showing an item.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class ItemDisplay extends Display {
    private ItemStack stack;

    public ItemDisplay(Location location, EntityType type) { super(location, type); }

    public ItemStack getItemStack() { return stack; }

    public void setItemStack(ItemStack stack) { this.stack = stack == null ? null : stack.clone(); }
}
