// Stand-in for the Bukkit API (org.bukkit.inventory.Inventory): numbered item slots (standin.Inv implements it).
package org.bukkit.inventory;

import java.util.*;
import org.bukkit.entity.HumanEntity;

public interface Inventory {
    int getSize();

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    HashMap<Integer, ItemStack> addItem(ItemStack... items);

    HashMap<Integer, ItemStack> removeItem(ItemStack... items);

    ItemStack[] getContents();

    void clear();

    List<HumanEntity> getViewers();

    InventoryHolder getHolder();
}
