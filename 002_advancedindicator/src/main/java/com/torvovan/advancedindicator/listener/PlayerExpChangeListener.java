package com.torvovan.advancedindicator.listener;

import com.torvovan.advancedindicator.handler.event.HandlerEvent;
import com.torvovan.advancedindicator.indicator.GameManager;
import com.torvovan.advancedindicator.indicator.IndicatorDisplayManager;
import com.torvovan.advancedindicator.plugin.AdvancedIndicatorPlugin;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerExpChangeEvent;

/**
 * Shows an exp gain indicator whenever a player's exp change gives a positive difference.
 */
public class PlayerExpChangeListener extends HandlerEvent implements Listener {
	
	public PlayerExpChangeListener(AdvancedIndicatorPlugin plugin) {
		super(plugin);
	}
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void onPlayerExpChange(PlayerExpChangeEvent event) {
		GameManager gameManager = this.plugin.getGameManager();
		IndicatorDisplayManager indicatorManager = gameManager.getIndicatorDisplayManager();
		
		Player player = event.getPlayer();
		float expSet = event.getAmount();
		float expPlayer = player.getExp();
		// The difference is the event amount minus the player's getExp value. For example, 7 minus
		// 0.4 gives 6.6. A zero or negative result shows nothing.
		float expChange = expSet - expPlayer;
		
		if (expChange > 0) {
			indicatorManager.showExpGain(player, expChange);
		}
	}
}
