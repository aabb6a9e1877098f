package com.torvovan.advancedindicator.listener;

import com.torvovan.advancedindicator.module.ListenerComponent;
import com.torvovan.advancedindicator.display.HologramModule;
import com.torvovan.advancedindicator.display.IndicatorDisplay;
import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerExpChangeEvent;

/**
 * Shows an exp gain indicator whenever a player's exp change gives a positive amount.
 */
public class PlayerExpChangeListener extends ListenerComponent implements Listener {
	
	public PlayerExpChangeListener(AdvancedIndicatorPlugin plugin) {
		super(plugin);
	}
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void onPlayerExpChange(PlayerExpChangeEvent event) {
		HologramModule hologramModule = this.plugin.getHologramModule();
		IndicatorDisplay indicatorDisplay = hologramModule.getIndicatorDisplay();
		
		Player player = event.getPlayer();
		float expChange = event.getAmount();
		// The gain is the event amount; showExpGain adds it to the exp the player holds. A zero or
		// negative amount shows nothing.
		
		if (expChange > 0) {
			indicatorDisplay.showExpGain(player, expChange);
		}
	}
}
