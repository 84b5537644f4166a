package com.solviren.executableblocks.executableblocks.creations;

import com.solviren.executableblocks.executableblocks.ExecutableBlock;
import com.solviren.executableblocks.executableblocks.display_to_delete.DisplayFeatures;
import com.solviren.score.sobject.InternalData;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Interaction;
import org.bukkit.entity.ItemDisplay;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * No block: an ItemDisplay shows the block item at the block centre and an Interaction entity
 * (sized by DisplayFeatures) takes the clicks and hits. Both UUIDs are kept in the data file.
 */
public class DisplayCreation extends BasicCreation {

    private UUID displayUUID;
    private UUID interactionUUID;

    public DisplayCreation(ExecutableBlock config) {
        super(config);
    }

    @Override
    public boolean place(@NotNull Block block, @Nullable InternalData data, @Nullable Entity placer) {
        // A block the server set for the placement gives way to the display.
        block.setType(Material.AIR);
        Location loc = block.getLocation().add(0.5, 0.5, 0.5);
        ItemDisplay display = block.getWorld().spawn(loc, ItemDisplay.class);
        display.setItemStack(getConfig().buildItem(1, (ItemStack) null, data));
        // An Interaction stands on its location, so it goes to the bottom centre of the block.
        Interaction interaction = block.getWorld().spawn(loc.subtract(0, 0.5, 0), Interaction.class);
        DisplayFeatures features = getConfig().getDisplayFeatures();
        interaction.setInteractionWidth((float) features.getInteractionWidth());
        interaction.setInteractionHeight((float) features.getInteractionHeight());
        displayUUID = display.getUniqueId();
        interactionUUID = interaction.getUniqueId();
        return true;
    }

    @Override
    public void remove(Block block) {
        for (UUID uuid : new UUID[]{displayUUID, interactionUUID}) {
            Entity entity = uuid == null ? null : Bukkit.getEntity(uuid);
            if (entity != null) entity.remove();
        }
    }

    public boolean hasEntity(Entity entity) {
        return entity.getUniqueId().equals(displayUUID) || entity.getUniqueId().equals(interactionUUID);
    }

    @Override
    public boolean load(ConfigurationSection config, String eBP_ID) {
        try {
            if (config.isString("displayUUID")) displayUUID = UUID.fromString(config.getString("displayUUID"));
            if (config.isString("interactionUUID")) interactionUUID = UUID.fromString(config.getString("interactionUUID"));
        } catch (IllegalArgumentException e) {
            return false;
        }
        return true;
    }

    @Override
    public void save(ConfigurationSection config) {
        config.set("displayUUID", displayUUID == null ? null : displayUUID.toString());
        config.set("interactionUUID", interactionUUID == null ? null : interactionUUID.toString());
    }
}
