// Stand-in for the Bukkit 1.12 API: a task that can schedule and cancel itself.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    private volatile BukkitScheduler.Task task;

    /** Runs this on the server's main thread after delay ticks, then every period ticks. */
    public void runTaskTimer(Plugin plugin, long delay, long period) {
        task = plugin.getServer().getScheduler().schedule(this, delay, period, false);
    }

    /** Runs this on a thread of its own after delay ticks, then every period ticks. */
    public void runTaskTimerAsynchronously(Plugin plugin, long delay, long period) {
        task = plugin.getServer().getScheduler().schedule(this, delay, period, true);
    }

    public void cancel() {
        // Called before scheduling, this throws NullPointerException, unlike Bukkit's
        // IllegalStateException.
        task.cancel();
    }
}
