/*
 * Builds an ExecutableBlock with the given ID and path from an item stack, copying its material,
 * its display name and, when present, its lore.
 */
package com.solviren.executableblocks.executableblocks;

import java.util.Optional;

import javax.annotation.Nullable;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStackToExecutableBlockConverter {

    public static ExecutableBlock convert(@Nullable ItemStack item, String id, String path){

        ExecutableBlock result = new ExecutableBlock(id, path);
        // For a null or air stack, the block is returned with only the values its constructor set.
        if(item == null) return result;

        Material material = item.getType();
        if(material.equals(Material.AIR)) return result;

        result.getMaterial().setValue(Optional.of(item.getType()));

        if(item.hasItemMeta()){

            ItemMeta meta = item.getItemMeta();
            // The display name is copied without checking hasDisplayName, while lore is set only
            // when the meta has lore.
            result.getDisplayNameFeature().setValue(Optional.of(meta.getDisplayName()));
            if(meta.hasLore()) result.getLore().setValue(meta.getLore());
        }

        return result;
    }
}
