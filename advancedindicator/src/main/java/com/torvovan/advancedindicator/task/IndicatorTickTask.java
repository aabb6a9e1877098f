/*
 * Drives a HologramUpdateTask once per server tick on the main thread through a single repeating
 * timer, which the constructor starts and restart replaces along with a fresh runnable.
 */
package com.torvovan.advancedindicator.task;

import com.torvovan.advancedindicator.module.ServiceComponent;
import com.torvovan.advancedindicator.handler.task.HologramUpdateTask;
import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class IndicatorTickTask extends ServiceComponent {

    private BukkitTask task;

    protected IndicatorTickTask(AdvancedIndicatorPlugin plugin) {
        super(plugin);

        // The field is still null on this first call, so nothing is cancelled before scheduling.
        this.restart();
    }

    /**
     * Cancels the old timer first so restarting never runs two HologramUpdateTask timers at
     * once.
     */
    public final void restart() {
        if (this.task != null) {
            this.task.cancel();
        }
        this.task = this.createTask();
    }

    private final BukkitTask createTask() {
        BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
        Runnable runnable = new HologramUpdateTask(plugin);
        int delay = 0;
        // Both values are ticks: no startup delay, then a run on every tick.
        int period = 1;

        BukkitTask task = scheduler.runTaskTimer(this.plugin, runnable, delay, period);
        return task;
    }

}
