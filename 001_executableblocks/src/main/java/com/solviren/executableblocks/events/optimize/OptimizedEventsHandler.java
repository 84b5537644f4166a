package com.solviren.executableblocks.events.optimize;

import com.solviren.executableblocks.ExecutableBlocks;
import com.solviren.executableblocks.executableblocks.activators.Option;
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

    private final Set<SOption> usedOptions = new LinkedHashSet<>();

    public static OptimizedEventsHandler getInstance() {
        if (instance == null) instance = new OptimizedEventsHandler();
        return instance;
    }

    public void read(SOption option) {
        if (option != null) usedOptions.add(option);
    }

    public void displayOptimisation() {
        ExecutableBlocks.plugin.getLogger().info("Options used by the loaded blocks:");
        for (SOption option : usedOptions) ExecutableBlocks.plugin.getLogger().info("- " + option.name());
        List<String> unused = new ArrayList<>();
        for (Option option : Option.values()) if (!usedOptions.contains(option)) unused.add(option.name());
        ExecutableBlocks.plugin.getLogger().info("Listeners that could be skipped: " + String.join(", ", unused));
    }
}
