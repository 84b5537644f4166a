/*
 * Places an executable block as furniture through the config's Oraxen features and tracks the
 * spawned furniture entity by its UUID. place builds the configured item and stores the UUID of
 * the furniture that comes back. save writes that UUID under "blockEntityUUID", using "no" when
 * none is known, and load reads it back. remove finds the entity again by that UUID so it can be
 * removed together with the block.
 */
package com.solviren.executableblocks.executableblocks.creations;

import com.solviren.executableblocks.ExecutableBlocks;
import com.solviren.executableblocks.executableblocks.ExecutableBlock;
import com.solviren.score.sobject.InternalData;

import java.util.Optional;
import java.util.UUID;

import org.bukkit.block.Block;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Entity;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Oraxen extends CreationAbstract {

    /**
     * Stays null until place gets furniture back or load reads a stored UUID.
     */
    private UUID furnitureUUID; 

    public Oraxen(ExecutableBlock config) {
        super(config);
    }
    
    @Override
    public boolean canPlace(@NotNull Block b) {
        return true;
    }

    @Override
    public boolean place(@NotNull Block block, @Nullable InternalData data, @Nullable Entity placer) {
        // Fresh data is created so the built item always has data to carry.
        if (data == null) data = new InternalData();
        // If placement returns no furniture, furnitureUUID keeps its earlier value, and the method
        // still returns true.
        this.getConfig().getOraxenFeatures().placeOraxen(block.getLocation().clone(), this.getConfig().buildItem(1, null, data)).ifPresent(f -> furnitureUUID = f.getUniqueId());
        return true;
    }

    @Override
    public void afterPlacingModification(@NotNull Block b) {

    }

    @Override
    public void remove(Block block) {
        // The Optional is empty when no UUID is known or the server no longer finds an entity with
        // it.
        this.getConfig().getOraxenFeatures().removeBlock(block, Optional.ofNullable(this.getFurnitureEntity()));
    }

    @Override
    public boolean load(ConfigurationSection config, String eBP_ID) {
        String blockEntityUUIDStr = config.getString("blockEntityUUID", "no");

        // A missing key falls back to "no". Any other text must parse as a UUID, or the error is
        // logged and load returns false.
        if (!blockEntityUUIDStr.equals("no")) {
            try {
                furnitureUUID = UUID.fromString(blockEntityUUIDStr);
            } catch (Exception e) {
                ExecutableBlocks.plugin.getServer().getLogger().severe("[ExecutableBlocks] Error for the placed block: " + eBP_ID + " (blockEntityUUID)");
                return false;
            }
        }
        return true;
    }

    @Override
    public void save(ConfigurationSection config) {
        // Writing "no" instead of leaving the key out keeps the format that load expects.
        if (furnitureUUID == null) {
            config.set("blockEntityUUID", "no");
        } else {
            config.set("blockEntityUUID", furnitureUUID.toString());
        }
    }

    @Override
    public String getDisplayName() {
        return this.getConfig().getOraxenFeatures().getItemStack().get().getItemMeta().getDisplayName();
    }

    /**
     * Returns null both when no UUID is stored and when the server has no entity with that UUID.
     */
    public Entity getFurnitureEntity() {
        if (furnitureUUID != null) {
            Entity entity = ExecutableBlocks.plugin.getServer().getEntity(furnitureUUID);
            if (entity != null) {
                return entity;
            }
        }
        return null;
    }

    public void setFurnitureUUID(UUID furnitureUUID) {
        this.furnitureUUID = furnitureUUID;
    }
}
