// Stand-in for the server's scheduler (CraftScheduler): main-thread tasks, run when the stand-in server ticks.
package standin;

import java.util.*;
import java.util.logging.Level;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.*;

public class Sched implements BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private final Server server;
    private int ids;

    Sched(Server server) { this.server = server; }

    final class Task implements BukkitTask {
        final int id;
        final Plugin owner;
        final Runnable run;
        final long period;
        long next;
        boolean cancelled;

        Task(Plugin owner, Runnable run, long delay, long period) {
            this.id = ++ids;
            this.owner = owner;
            this.run = run;
            this.period = period;
            this.next = server.getCurrentTick() + Math.max(delay, 1);
        }

        @Override
        public void cancel() {
            cancelled = true;
            tasks.remove(this);
        }
    }

    private BukkitTask add(Plugin p, Runnable r, long delay, long period) {
        Task t = new Task(p, r, delay, period);
        tasks.add(t);
        return t;
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) { return add(plugin, task, 0, 0); }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return add(plugin, task, delay, 0); }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) { return add(plugin, task, delay, Math.max(period, 1)); }

    @Override
    public void cancelTasks(Plugin plugin) {
        for (Task t : new ArrayList<>(tasks)) if (t.owner == plugin) t.cancel();
    }

    void tick(long now) {
        for (Task t : new ArrayList<>(tasks)) {
            if (t.cancelled || t.next > now) continue;
            if (t.period > 0) t.next = now + t.period;
            else tasks.remove(t);
            try {
                t.run.run();
            } catch (Throwable e) {
                server.getLogger().log(Level.WARNING, "Task #" + t.id + " for " + t.owner.getName() + " generated an exception", e);
            }
        }
    }

    void clear() { tasks.clear(); }
}
