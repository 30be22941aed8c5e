// Stand-in for the Bukkit 1.12 API and a server's ticks (20 a second): sync tasks run on the
// thread that lets the ticks pass, async ones each on a thread of their own.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    /** A scheduled task; cancel() keeps it from running again, a run under way goes on. */
    public static final class Task {
        private final int id;
        private final Runnable runnable;
        private final long period;
        private final boolean async;
        private long nextTick;
        private volatile boolean cancelled;

        private Task(int id, Runnable runnable, long nextTick, long period, boolean async) {
            this.id = id;
            this.runnable = runnable;
            this.nextTick = nextTick;
            this.period = period;
            this.async = async;
        }

        public void cancel() {
            cancelled = true;
        }
    }

    private final Server server;
    private final List<Task> tasks = new ArrayList<>();
    private final ExecutorService asyncThreads = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "Scheduler async thread");
        thread.setDaemon(true);
        return thread;
    });
    private long currentTick;
    private int lastId;

    public BukkitScheduler(Server server) {
        this.server = server;
    }

    /**
     * The plugin argument is ignored in this stub, unlike Bukkit, which refuses a disabled plug-in
     * with an exception.
     */
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return schedule(task, delay, -1, false).id;
    }

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(task, delay, period, false).id;
    }

    /** Stand-in only: the task first runs delay ticks from now (at least one), then every period ticks if period > 0. */
    public synchronized Task schedule(Runnable runnable, long delay, long period, boolean async) {
        Task task = new Task(++lastId, runnable, currentTick + Math.max(delay, 1), period, async);
        tasks.add(task);
        return task;
    }

    /** Stand-in only: lets that many ticks pass, 50 ms each, running the tasks that fall due. */
    public void runTicks(int ticks) throws InterruptedException {
        for (int i = 0; i < ticks; i++) {
            Thread.sleep(50);
            for (Task task : dueTasks()) {
                if (task.async) {
                    asyncThreads.execute(() -> run(task));
                } else {
                    run(task);
                }
            }
        }
    }

    private synchronized List<Task> dueTasks() {
        currentTick++;
        List<Task> due = new ArrayList<>();
        for (Iterator<Task> scheduled = tasks.iterator(); scheduled.hasNext();) {
            Task task = scheduled.next();
            if (task.cancelled) {
                scheduled.remove();
            } else if (task.nextTick <= currentTick) {
                due.add(task);
                if (task.period > 0) {
                    task.nextTick = currentTick + task.period;
                } else {
                    scheduled.remove();
                }
            }
        }
        return due;
    }

    private void run(Task task) {
        try {
            task.runnable.run();
        } catch (Throwable e) {
            server.getLogger().log(Level.WARNING, "Task #" + task.id + " generated an exception", e);
        }
    }
}
