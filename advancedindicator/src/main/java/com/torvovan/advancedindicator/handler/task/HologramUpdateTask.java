/*
 * Advances every registered indicator hologram by one step on each run: it moves the hologram,
 * counts the step, and deletes the hologram when its count reaches its duration. Holograms enter
 * the registry through IndicatorHologram.register() and leave it through remove() called here.
 */
package com.torvovan.advancedindicator.handler.task;

import api.praya.advancedindicator.builder.indicator.IndicatorHologram;

import com.torvovan.advancedindicator.module.TaskComponent;
import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;
import com.torvovan.advancedindicator.display.HologramModule;
import com.torvovan.advancedindicator.display.HologramRegistry;

public class HologramUpdateTask extends TaskComponent implements Runnable {

	public HologramUpdateTask(AdvancedIndicatorPlugin plugin) {
		super(plugin);
	}
	
	@Override
	public void run() {
		final HologramModule hologramModule = plugin.getHologramModule();
		final HologramRegistry hologramRegistry = hologramModule.getRegistry();
		
		// Iterate over a copy, since remove() modifies the registry
		for (Object object : hologramRegistry.getHolograms().toArray()) {
			final IndicatorHologram indicatorHologram = (IndicatorHologram) object;
			
			// Moving comes before counting, so a hologram with duration 1 moves once and is
			// removed in that same run.
			indicatorHologram.action();
			indicatorHologram.next();
			
			if (indicatorHologram.isExpired()) {
				indicatorHologram.remove();
			}
		}
	}
}
