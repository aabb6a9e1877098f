/*
 * Keeps one repeating scheduler timer that runs a MarkerCleanupTask on the server's main thread
 * every tick; the constructor starts it, and restart replaces it with a new timer and runnable.
 */
package com.torvovan.advancedindicator.task;

import com.torvovan.advancedindicator.module.ServiceComponent;
import com.torvovan.advancedindicator.handler.task.MarkerCleanupTask;
import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class FastTickTask extends ServiceComponent {

    private BukkitTask task;

    protected FastTickTask(AdvancedIndicatorPlugin plugin) {
        super(plugin);

        // The task field is still null on this first call, so it only schedules.
        this.restart();
    }

    /**
     * Cancels the current timer before scheduling a fresh one, so repeated calls never leave two
     * timers each running its own MarkerCleanupTask.
     */
    public final void restart() {
        if (this.task != null) {
            this.task.cancel();
        }
        this.task = this.createTask();
    }

    private final BukkitTask createTask() {
        BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
        Runnable runnable = new MarkerCleanupTask(plugin);
        int delay = 0;
        // Both values are ticks: no initial delay, then one run on every tick.
        int period = 1;

        BukkitTask task = scheduler.runTaskTimer(this.plugin, runnable, delay, period);
        return task;
    }

}
