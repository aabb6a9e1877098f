/*
 * Runs a MetadataCleanupTask on the main thread once every 20 ticks through a single repeating
 * timer, which the constructor starts and restart replaces, runnable included.
 */
package com.torvovan.advancedindicator.task;

import com.torvovan.advancedindicator.module.ServiceComponent;
import com.torvovan.advancedindicator.handler.task.MetadataCleanupTask;
import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class SlowTickTask extends ServiceComponent {

    private BukkitTask task;

    protected SlowTickTask(AdvancedIndicatorPlugin plugin) {
        super(plugin);

        // No timer exists yet, so this call just schedules the first one.
        this.restart();
    }

    /**
     * Cancels the current timer before scheduling a fresh one, so repeated calls never leave two
     * timers each running its own MetadataCleanupTask.
     */
    public final void restart() {
        if (this.task != null) {
            this.task.cancel();
        }
        this.task = this.createTask();
    }

    private final BukkitTask createTask() {
        BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
        Runnable runnable = new MetadataCleanupTask(plugin);
        int delay = 0;
        // 20 ticks is about one second at the normal 20 ticks per second, and the first run has no
        // delay.
        int period = 20;

        BukkitTask task = scheduler.runTaskTimer(this.plugin, runnable, delay, period);
        return task;
    }

}
