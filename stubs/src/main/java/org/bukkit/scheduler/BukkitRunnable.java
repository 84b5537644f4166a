// Stand-in for the Bukkit API (org.bukkit.scheduler.BukkitRunnable): a Runnable handed to the scheduler.
package org.bukkit.scheduler;

public abstract class BukkitRunnable implements Runnable {
}
