// Stand-in for the Bukkit API (org.bukkit.scheduler.BukkitRunnable): a Runnable that can schedule and cancel itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    private BukkitTask task;

    public BukkitTask runTask(Plugin plugin) { return task = Bukkit.getScheduler().runTask(plugin, this); }

    public BukkitTask runTaskLater(Plugin plugin, long delay) { return task = Bukkit.getScheduler().runTaskLater(plugin, this, delay); }

    public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        return task = Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period);
    }

    /** Cancels this runnable's task, also when it was handed to the scheduler directly. */
    public void cancel() {
        if (task != null) task.cancel();
        else if (Bukkit.getScheduler() instanceof standin.Sched s) s.cancel(this);
    }

    public boolean isCancelled() { return task != null && task.isCancelled(); }

    public int getTaskId() { return task == null ? -1 : task.getTaskId(); }
}
