// Stand-in for the Bukkit API: the server's scheduler, advanced one tick at a time by the server.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final List<BukkitTask> tasks = new ArrayList<>();
	private long currentTick;

	/** Runs the task after the delay, then every period ticks; a delay under one tick is the next tick. */
	public BukkitTask runTaskTimer(Plugin plugin, Runnable runnable, long delay, long period) {
		BukkitTask task = new BukkitTask(plugin, runnable, this.currentTick + Math.max(1, delay), period);
		this.tasks.add(task);
		return task;
	}

	public BukkitTask runTaskLater(Plugin plugin, Runnable runnable, long delay) {
		return this.runTaskTimer(plugin, runnable, delay, 0);
	}

	public void cancelTasks(Plugin plugin) {
		this.tasks.stream().filter(task -> task.getOwner() == plugin).forEach(BukkitTask::cancel);
	}

	public List<BukkitTask> getPendingTasks() {
		this.tasks.removeIf(BukkitTask::isCancelled);
		return new ArrayList<>(this.tasks);
	}

	/** One tick: runs each task that is due. */
	public void tick() {
		this.currentTick++;
		for (BukkitTask task : new ArrayList<>(this.tasks)) {
			task.runIfDue(this.currentTick);
		}
		this.tasks.removeIf(BukkitTask::isCancelled);
	}
}
