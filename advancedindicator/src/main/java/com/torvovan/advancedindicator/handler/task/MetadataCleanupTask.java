/*
 * Clears the information display from online players whose metadata has expired, removing both the
 * metadata entry and the boss bar that share one ID.
 */
package com.torvovan.advancedindicator.handler.task;

import com.torvovan.advancedindicator.module.TaskComponent;
import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;

import core.praya.agarthalib.bridge.unity.Bridge;
import core.praya.agarthalib.utility.MetadataUtil;
import core.praya.agarthalib.utility.PlayerUtil;

import org.bukkit.entity.Player;

public class MetadataCleanupTask extends TaskComponent implements Runnable {

	public MetadataCleanupTask(AdvancedIndicatorPlugin plugin) {
		super(plugin);
	}
	
	@Override
	public void run() {
		// This single string keys both the player metadata and the boss bar, so the two are
		// removed together.
		final String informationID = "AdvancedIndicator Information";
		
		for (Player player : PlayerUtil.getOnlinePlayers()) {
			
			// Expiry is only checked for players that carry this metadata.
			if (MetadataUtil.hasMetadata(player, informationID)) {
				
				if (MetadataUtil.isExpired(player, informationID)) {
					
					MetadataUtil.removeMetadata(player, informationID);
					Bridge.getBridgeMessage().removeBossBar(player, informationID);
				}
			}
		}
	}
}
