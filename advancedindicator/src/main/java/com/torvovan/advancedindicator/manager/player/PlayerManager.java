/*
 * Owns the plugin's per-player state, which here is a single marker manager built in the
 * constructor and handed to every caller through its getter.
 */
package com.torvovan.advancedindicator.manager.player;

import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;
import com.torvovan.advancedindicator.module.ManagerComponent;

/**
 * Holds what the plugin keeps for players.
 */
public class PlayerManager extends ManagerComponent {

	private final PlayerIndicatorMarkerManager playerIndicatorMarkerManager;

	public PlayerManager(AdvancedIndicatorPlugin plugin) {
		super(plugin);
		
		// Built once per PlayerManager, so all callers of the getter share one marker map.
		this.playerIndicatorMarkerManager = new PlayerIndicatorMarkerManager(plugin);
	}

	public final PlayerIndicatorMarkerManager getPlayerIndicatorMarkerManager() {
		return this.playerIndicatorMarkerManager;
	}
}
