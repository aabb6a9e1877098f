/*
 * Holds a single repeating Bukkit timer that runs a HologramUpdateTask once per server tick, and
 * starts it as soon as the object is built.
 */
package com.torvovan.advancedindicator.setup;

import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;
import com.torvovan.advancedindicator.module.ServiceComponent;
import com.torvovan.advancedindicator.handler.task.HologramUpdateTask;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class TickTask extends ServiceComponent {

	private BukkitTask task;

	protected TickTask(AdvancedIndicatorPlugin plugin) {
		super(plugin);
		this.reschedule();
	}

	/**
	 * Cancels the timer already held before scheduling a new one, so repeated calls leave only the
	 * newest running. On the first call, from the constructor, the field is still null.
	 */
	public final void reschedule() {
		if (this.task != null) this.task.cancel();
		this.task = this.scheduleTask();
	}

	/**
	 * A fresh HologramUpdateTask is created for each scheduling. Delay 0 starts it on the next
	 * tick, and period 1 repeats it every tick.
	 */
	private final BukkitTask scheduleTask() {
		final BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
		final Runnable runnable = new HologramUpdateTask(plugin);
		final int delay = 0;
		final int period = 1;

		return scheduler.runTaskTimer(this.plugin, runnable, delay, period);
	}
}
