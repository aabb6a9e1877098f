// Stand-in for the Bukkit API: a task that the scheduler runs, once or every period ticks.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public class BukkitTask {

	private final Plugin owner;
	private final Runnable runnable;
	private final long period;
	private long nextTick;
	private boolean cancelled;

	BukkitTask(Plugin owner, Runnable runnable, long nextTick, long period) {
		this.owner = owner;
		this.runnable = runnable;
		this.nextTick = nextTick;
		this.period = period;
	}

	public Plugin getOwner() {
		return this.owner;
	}

	public boolean isCancelled() {
		return this.cancelled;
	}

	public void cancel() {
		this.cancelled = true;
	}

	void runIfDue(long tick) {
		if (!this.cancelled && tick >= this.nextTick) {
			if (this.period > 0) {
				this.nextTick = tick + this.period;
			} else {
				this.cancelled = true;
			}
			// An exception from the task propagates here; Bukkit's scheduler logs it instead.
			this.runnable.run();
		}
	}
}
