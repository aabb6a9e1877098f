/*
 * Removes every indicator marker whose deadline has passed, walking a snapshot of the marker
 * manager's markers. Markers enter through IndicatorMarker.register(), and this task removes them
 * once isActive() is false.
 */
package com.torvovan.advancedindicator.handler.task;

import api.praya.advancedindicator.builder.indicator.IndicatorMarker;

import com.torvovan.advancedindicator.module.TaskComponent;
import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;
import com.torvovan.advancedindicator.manager.player.PlayerIndicatorMarkerManager;
import com.torvovan.advancedindicator.manager.player.PlayerManager;

public class MarkerCleanupTask extends TaskComponent implements Runnable {

	public MarkerCleanupTask(AdvancedIndicatorPlugin plugin) {
		super(plugin);
	}
	
	@Override
	public void run() {
		final PlayerManager playerManager = plugin.getPlayerManager();
		final PlayerIndicatorMarkerManager playerIndicatorMarkerManager = playerManager.getPlayerIndicatorMarkerManager();
		
		// Iterate over a copy, since remove() modifies the manager
		for (Object object : playerIndicatorMarkerManager.getMarkers().toArray()) {
			final IndicatorMarker indicatorMarker = (IndicatorMarker) object;
			
			// A marker whose setDuration() was called again after registration stays until its new
			// deadline.
			if (!indicatorMarker.isActive()) {
				indicatorMarker.remove();
			}
		}
	}
}
