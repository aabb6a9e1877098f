/*
 * Holds a single repeating Bukkit timer that runs a MetadataCleanupTask every 20 server ticks, and
 * starts it as soon as the object is built.
 */
package com.torvovan.advancedindicator.setup;

import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;
import com.torvovan.advancedindicator.module.ServiceComponent;
import com.torvovan.advancedindicator.handler.task.MetadataCleanupTask;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class SlowTask extends ServiceComponent {

	private BukkitTask task;

	protected SlowTask(AdvancedIndicatorPlugin plugin) {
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
	 * A fresh MetadataCleanupTask is created for each scheduling. Period 20 ticks is about once a
	 * second at the normal rate of 20 ticks per second.
	 */
	private final BukkitTask scheduleTask() {
		final BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
		final Runnable runnable = new MetadataCleanupTask(plugin);
		final int delay = 0;
		final int period = 20;

		return scheduler.runTaskTimer(this.plugin, runnable, delay, period);
	}
}
