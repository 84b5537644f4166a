/*
 * Holds the optional ItemsAdder custom-block link of one executable block. It reads itemsAdderID
 * from a configuration section and writes it back on save, with hasItemsAdderBlock deciding
 * whether the key is kept. It uses the ItemsAdder CustomBlock API to place the linked block or to
 * copy its custom model data onto an item. isValidItemsAdderBlock checks that the ID resolves to a
 * registered custom block, subject to the premium gate.
 */
package com.solviren.executableblocks.blocks.features;

import com.solviren.executableblocks.ExecutableBlocks;
import com.solviren.executableblocks.configs.api.PlaceholderAPI;

import dev.lone.itemsadder.api.CustomBlock;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemsAdderBlockFeatures {

    private boolean hasItemsAdderBlock;
    private String itemsAdderID;
    private Material itemsAdderMaterial;
    private String EB_ID;

    /**
     * In the default state no block is linked, and itemsAdderID and EB_ID stay null.
     */
    public ItemsAdderBlockFeatures() {
        hasItemsAdderBlock = false;
    }

    public ItemsAdderBlockFeatures(ConfigurationSection section, List<String> error, String id) {
        String itemsAdderID = section.getString("itemsAdderID", "");
        // A missing key falls back to an empty string, so absent, empty and whitespace-only values
        // such as "  " all mean no linked block and leave itemsAdderID unset.
        if (itemsAdderID.trim().isEmpty()) {
            hasItemsAdderBlock = false;
        } else {
            hasItemsAdderBlock = true;
            setItemsAdderID(itemsAdderID);
        }
        // The executable block ID is stored in both cases so the premium warning can name the
        // block.
        setEB_ID(id);
    }

    public void saveItemsAdderBlock(ConfigurationSection section) {
        if (!hasItemsAdderBlock) {
            // Setting null removes the key, so an unlinked block leaves no itemsAdderID entry in
            // the saved section.
            section.set("itemsAdderID", null);
        } else {
            section.set("itemsAdderID", itemsAdderID);
        }
    }

    public void addItemsAdderTextures(ItemMeta meta) {
        // Copies the custom model data from the ItemsAdder block's own item only when
        // isValidFeature returns true.
        if(isValidFeature())
            meta.setCustomModelData(CustomBlock.getInstance(itemsAdderID).getItemStack().getItemMeta().getCustomModelData());
    }

    public Block placeBlockItemsAdder(Block block) {
        // Expects itemsAdderID to resolve to a registered custom block, and returns the block at
        // the location where ItemsAdder placed it.
        return CustomBlock.getInstance(itemsAdderID).place(block.getLocation()).getBlock();
    }

    public boolean isValidItemsAdderBlock() {
        CustomBlock block = null;
        boolean validBlock;
        try {
            // The check short-circuits, so the lookup runs only for a non-blank ID; a null ID or
            // an exception from the lookup falls into the catch and yields false.
            validBlock = !itemsAdderID.trim().isEmpty()
                    && (block = CustomBlock.getInstance(itemsAdderID)) != null;
        } catch (Exception e) {
            e.printStackTrace();
            validBlock = false;
        }


        // Linking ItemsAdder blocks is a premium-only feature
        if(validBlock && PlaceholderAPI.isLotOfWork()) {
            // An ID that does resolve is still rejected here, with a severe log naming EB_ID,
            // whenever the gate check returns true.
            validBlock = false;
            ExecutableBlocks.plugin.getLogger().severe("[ExecutableBlocks] REQUIRE PREMIUM to link your ItemsAddder blocks to your ExecutableBlock: " + EB_ID);
        }


        return validBlock;
    }

    public boolean isValidFeature() {
        return false;
    }



    public boolean isHasItemsAdderBlock() {
        return hasItemsAdderBlock;
    }

    public void setHasItemsAdderBlock(boolean hasItemsAdderBlock) {
        this.hasItemsAdderBlock = hasItemsAdderBlock;
    }

    public String getItemsAdderID() {
        return itemsAdderID;
    }

    public void setItemsAdderID(String itemsAdderID) {
        this.itemsAdderID = itemsAdderID;
    }

    public Material getItemsAdderMaterial() {
        return itemsAdderMaterial;
    }

    public void setItemsAdderMaterial(Material itemsAdderMaterial) {
        this.itemsAdderMaterial = itemsAdderMaterial;
    }


    public String getEB_ID() {
        return EB_ID;
    }

    public void setEB_ID(String EB_ID) {
        this.EB_ID = EB_ID;
    }
}
