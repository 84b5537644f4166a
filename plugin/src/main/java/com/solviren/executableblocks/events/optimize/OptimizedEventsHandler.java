/*
 * Collects the activator options of the loaded blocks into a set and logs them, together with
 * every Option constant that no loaded block uses. displayOptimisation rebuilds the set itself
 * before logging, so anything passed to read earlier is discarded at that point.
 */
package com.solviren.executableblocks.events.optimize;

import com.solviren.executableblocks.ExecutableBlocks;
import com.solviren.executableblocks.executableblocks.ExecutableBlock;
import com.solviren.executableblocks.executableblocks.ExecutableBlocksManager;
import com.solviren.executableblocks.executableblocks.activators.Option;
import com.solviren.score.features.custom.activators.activator.SActivator;
import com.solviren.score.sobject.sactivator.SOption;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps which options the loaded blocks use, so the console can tell which listeners have
 * nothing to do.
 */
public class OptimizedEventsHandler {

    private static OptimizedEventsHandler instance;

    /**
     * The linked set keeps first-read order for the log and stores an option read twice only once.
     */
    private final Set<SOption> usedOptions = new LinkedHashSet<>();

    public static OptimizedEventsHandler getInstance() {
        if (instance == null) instance = new OptimizedEventsHandler();
        return instance;
    }

    public void read(SOption option) {
        // Null options are skipped.
        if (option != null) usedOptions.add(option);
    }

    public void displayOptimisation() {
        // Read again from the blocks loaded now: those reloaded or deleted since no longer count.
        usedOptions.clear();
        for (ExecutableBlock eB : ExecutableBlocksManager.getInstance().getLoadedObjects())
            for (SActivator activator : eB.getActivators().getActivators().values()) read(activator.getOption());
        ExecutableBlocks.plugin.getLogger().info("Options used by the loaded blocks:");
        for (SOption option : usedOptions) ExecutableBlocks.plugin.getLogger().info("- " + option.name());
        List<String> unused = new ArrayList<>();
        // Checks each Option constant against the set; if the blocks use only PLAYER_PLACE, every
        // other constant is listed.
        for (Option option : Option.values()) if (!usedOptions.contains(option)) unused.add(option.name());
        ExecutableBlocks.plugin.getLogger().info("Listeners that could be skipped: " + String.join(", ", unused));
    }
}
