package com.solviren.executableblocks.events;

import com.solviren.executableblocks.executableblocks.ExecutableBlock;
import com.solviren.executableblocks.executableblocks.activators.ActivatorEBFeature;
import com.solviren.executableblocks.executableblocks.placedblocks.ExecutableBlockPlaced;
import com.solviren.executableblocks.executableblocks.placedblocks.ExecutableBlocksPlacedManager;
import com.solviren.score.api.executableblocks.config.placed.ExecutableBlockPlacedInterface;
import com.solviren.score.features.custom.activators.activator.SActivator;
import com.solviren.score.sobject.sactivator.EventInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the activators of placed copies for an event.
 */
public class EventsManager {

    private static EventsManager instance;

    public static EventsManager getInstance() {
        if (instance == null) instance = new EventsManager();
        return instance;
    }

    /**
     * Runs each activator of the copy's block with the event's option; a non-empty whitelist
     * keeps only the activators it names (ignoring case).
     */
    public void activeOption(ExecutableBlockPlacedInterface eBPI, EventInfo eInfo) {
        ExecutableBlockPlaced eBP = (ExecutableBlockPlaced) eBPI;
        ExecutableBlock eB = eBP.getExecutableBlock();
        if (eB == null) return;
        List<String> whitelist = eInfo.getWhitelistActivatorsId();
        for (SActivator activator : new ArrayList<>(eB.getActivators().getActivators().values())) {
            if (activator instanceof ActivatorEBFeature && eInfo.getOption().equals(activator.getOption())
                    && (whitelist.isEmpty() || whitelist.stream().anyMatch(activator.getId()::equalsIgnoreCase)))
                ((ActivatorEBFeature) activator).run(eBP, eInfo);
        }
    }

    /**
     * Over a copy of the list, since activators may place or remove copies.
     */
    public void activeOptionAllEBP(EventInfo eInfo) {
        for (ExecutableBlockPlaced eBP : new ArrayList<>(ExecutableBlocksPlacedManager.getInstance().getAllExecutableBlocksPlaced().values()))
            activeOption(eBP, eInfo);
    }
}
