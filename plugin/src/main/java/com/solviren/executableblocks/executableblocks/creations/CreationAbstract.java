package com.solviren.executableblocks.executableblocks.creations;

import com.solviren.executableblocks.executableblocks.ExecutableBlock;
import com.solviren.score.sobject.InternalData;

import org.bukkit.block.Block;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Entity;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * How a placed copy shows in the world: what place() puts there and remove() clears. load and
 * save keep what a copy must remember (entity UUIDs) in its data file. The defaults fit a
 * creation with nothing to remember.
 */
public abstract class CreationAbstract {

    private final ExecutableBlock config;

    public CreationAbstract(ExecutableBlock config) {
        this.config = config;
    }

    public ExecutableBlock getConfig() {
        return config;
    }

    public boolean canPlace(@NotNull Block b) {
        return true;
    }

    public abstract boolean place(@NotNull Block block, @Nullable InternalData data, @Nullable Entity placer);

    public void afterPlacingModification(@NotNull Block b) {
    }

    public abstract void remove(Block block);

    /**
     * @return false on bad data
     */
    public boolean load(ConfigurationSection config, String eBP_ID) {
        return true;
    }

    public void save(ConfigurationSection config) {
    }

    public abstract String getDisplayName();
}
