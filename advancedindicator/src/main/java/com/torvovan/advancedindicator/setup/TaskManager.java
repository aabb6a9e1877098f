/*
 * Creates and holds the plugin's three repeating timers and exposes each so callers can reschedule
 * it. Each task schedules itself in its own constructor, so building a TaskManager starts the
 * HologramUpdateTask, MetadataCleanupTask and MarkerCleanupTask timers in that order.
 */
package com.torvovan.advancedindicator.setup;

import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;
import com.torvovan.advancedindicator.module.ServiceComponent;

public class TaskManager extends ServiceComponent {
	
	private final TickTask tickTask;
	private final SlowTask slowTask;
	private final FrameTask frameTask;

	public TaskManager(AdvancedIndicatorPlugin plugin) {
		super(plugin);

		this.tickTask = new TickTask(plugin);
		this.slowTask = new SlowTask(plugin);
		this.frameTask = new FrameTask(plugin);
	}

	public final TickTask getTickTask() {
		return this.tickTask;
	}

	public final SlowTask getSlowTask() {
		return this.slowTask;
	}

	public final FrameTask getFrameTask() {
		return this.frameTask;
	}
}
