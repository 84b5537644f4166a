// Stand-in for the maker's shared library: runs the loop activators (a counter per activator, advanced every tick).
package com.solviren.score.events.loop;

import com.solviren.score.features.custom.activators.activator.SActivator;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class LoopManager {
    private static LoopManager instance;
    private final Map<SActivator, Integer> loopActivators = new LinkedHashMap<>();

    public static LoopManager getInstance() {
        if (instance == null) instance = new LoopManager();
        return instance;
    }

    /** Live map activator -> ticks since its last run. */
    public Map<SActivator, Integer> getLoopActivators() {
        return loopActivators;
    }

    /** Called every tick by the library plug-in. */
    public void tick() {
        for (SActivator a : new ArrayList<>(loopActivators.keySet())) {
            Integer count = loopActivators.get(a);
            if (count == null) continue;
            if (count + 1 >= a.getLoopDelayInTicks()) {
                loopActivators.put(a, 0);
                a.runLoop();
            } else loopActivators.put(a, count + 1);
        }
    }
}
