package com.torvovan.advancedindicator.manager.player;

import api.praya.advancedindicator.builder.indicator.IndicatorMarker;

import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;
import com.torvovan.advancedindicator.module.ManagerComponent;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

/**
 * Keeps each player's current indicator marker; a player has one at most.
 */
public class PlayerIndicatorMarkerManager extends ManagerComponent {

	private final Map<UUID, IndicatorMarker> markers = new HashMap<>();

	protected PlayerIndicatorMarkerManager(AdvancedIndicatorPlugin plugin) {
		super(plugin);
	}

	/**
	 * The player's current marker, or null.
	 */
	public final IndicatorMarker getIndicatorMarker(Player player) {
		return this.markers.get(player.getUniqueId());
	}

	/**
	 * The marker replaces the one its player had.
	 */
	public final void addMarker(IndicatorMarker indicatorMarker) {
		this.markers.put(indicatorMarker.getPlayerID(), indicatorMarker);
	}

	/**
	 * Removes the marker only while it is still its player's current one.
	 */
	public final void removeMarker(IndicatorMarker indicatorMarker) {
		this.markers.remove(indicatorMarker.getPlayerID(), indicatorMarker);
	}

	/**
	 * Returns the live collection; changes made through it affect the manager.
	 */
	public final Collection<IndicatorMarker> getMarkers() {
		return this.markers.values();
	}
}
