// Stand-in for the Bukkit API (org.bukkit.inventory.PlayerInventory): 36 storage slots, armour 36-39, off hand 40.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public interface PlayerInventory extends Inventory {
    ItemStack getItemInMainHand();

    void setItemInMainHand(ItemStack item);

    ItemStack getItemInOffHand();

    void setItemInOffHand(ItemStack item);

    int getHeldItemSlot();

    void setHeldItemSlot(int slot);

    ItemStack getItem(EquipmentSlot slot);

    @Override
    HumanEntity getHolder();
}
