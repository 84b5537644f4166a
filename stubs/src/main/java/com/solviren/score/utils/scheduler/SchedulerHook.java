// Stand-in for the maker's shared library: task scheduling, on the Bukkit scheduler.
package com.solviren.score.utils.scheduler;

import com.solviren.score.SCore;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.scheduler.BukkitTask;

public class SchedulerHook {
    public void runTask(Runnable task, long delay) {
        Bukkit.getScheduler().runTaskLater(SCore.plugin, task, delay);
    }

    /** Runs at once (single main thread here). */
    public void runLocationTaskAsap(Runnable task, Location location) {
        task.run();
    }

    public BukkitTask runTaskTimer(Runnable task, long delay, long period) {
        return Bukkit.getScheduler().runTaskTimer(SCore.plugin, task, delay, period);
    }
}
