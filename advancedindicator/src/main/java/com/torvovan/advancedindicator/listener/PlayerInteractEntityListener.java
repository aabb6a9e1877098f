/*
 * Lets a sneaking player right-click a living entity to check it. The click registers an
 * IndicatorMarker on the target, or refreshes the one the player already holds on that same
 * target. Depending on the config, the target's name and health are then sent as a boss bar, an
 * action bar, or both. Both use language text filled from one shared placeholder map. Both
 * messages share one information ID and a cooldown of 2500.
 */
package com.torvovan.advancedindicator.listener;

import api.praya.advancedindicator.builder.indicator.IndicatorMarker;

import com.torvovan.advancedindicator.config.ConfigManager;
import com.torvovan.advancedindicator.module.ListenerComponent;
import com.torvovan.advancedindicator.manager.player.PlayerIndicatorMarkerManager;
import com.torvovan.advancedindicator.manager.player.PlayerManager;
import com.torvovan.advancedindicator.manager.plugin.LangManager;
import com.torvovan.advancedindicator.manager.plugin.PluginManager;
import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;

import core.praya.agarthalib.bridge.unity.Bridge;
import core.praya.agarthalib.builder.message.BossBar;
import core.praya.agarthalib.utility.MathUtil;
import core.praya.agarthalib.utility.MetadataUtil;
import core.praya.agarthalib.utility.TextUtil;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class PlayerInteractEntityListener extends ListenerComponent implements Listener {

	public PlayerInteractEntityListener(AdvancedIndicatorPlugin plugin) {
		super(plugin);
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void onPlayerInteractEntity(PlayerInteractEntityEvent event) {
		PluginManager pluginManager = this.plugin.getCoreManager();
		PlayerManager playerManager = this.plugin.getPlayerManager();
		PlayerIndicatorMarkerManager playerIndicatorMarkerManager = playerManager.getPlayerIndicatorMarkerManager();
		LangManager lang = pluginManager.getLangManager();
		ConfigManager mainConfig = ConfigManager.getInstance();
		
		if (!event.isCancelled()) {
			Player player = event.getPlayer();
			
			// Only sneaking right-clicks check a target. Plain right-clicks pass through
			// untouched.
			if (player.isSneaking()) {
				Entity entity = event.getRightClicked();
				
				if (Bridge.getBridgeLivingEntity().isLivingEntity(entity)) {
					LivingEntity target = (LivingEntity) entity;
					
					// This may be null when the player has never marked anything; the condition
					// below handles that case first.
					IndicatorMarker indicatorMarker = playerIndicatorMarkerManager.getIndicatorMarker(player);
					
					UUID targetID = target.getUniqueId();
					// This one key names the cooldown metadata and both protected messages, so the
					// boss bar and action bar sent here share it.
					String informationID = "AdvancedIndicator Indicator Damage";
					String targetName = target.getName();
					double targetMaxHealth = target.getMaxHealth();
					double targetHealth = target.getHealth();
					// For example, 15 health of 20 max gives 75.
					double targetHealthPercent = (targetHealth / targetMaxHealth) * 100;
					int cooldown = 2500;
					
					boolean isEnableBossBar = mainConfig.isEnableBossBarCheck();
					boolean isEnableActionbar = mainConfig.isEnableActionbarCheck();
					
					// The same placeholder values fill both the boss bar and action bar texts.
					HashMap<String, String> mapPlaceholder = new HashMap<String, String>();
					
					mapPlaceholder.put("target_name", targetName);
					mapPlaceholder.put("target_health", String.valueOf(MathUtil.roundNumber(targetHealth)));
					mapPlaceholder.put("target_health_percent", String.valueOf(MathUtil.roundNumber(targetHealthPercent)));
					mapPlaceholder.put("target_max_health", String.valueOf(MathUtil.roundNumber(targetMaxHealth)));
					
					// Checking the same marked target again only refreshes its marker
					if (indicatorMarker == null || !indicatorMarker.isActive() || !indicatorMarker.getTargetID().equals(targetID)) {
						new IndicatorMarker(player, target).register();
					} else {
						indicatorMarker.setDuration();
					}
					
					if (isEnableBossBar) {
						int priorityBossBar = mainConfig.getPriorityBossBar();
						// This is the bar fill as a fraction, for example 15/20 gives 0.75.
						float progress = (float) (targetHealth/targetMaxHealth);
						String message = lang.getText(player, "BossBar_Indicator_Check");
						BossBar.Color color;
						
						BossBar.Style style;
						// The bands are as follows: above 0.5 is healthy, above 0.25 up to 0.5 is
						// injured, and 0.25 or below is dying. So exactly 0.5 counts as injured,
						// and exactly 0.25 counts as dying.
						if (progress > 0.5) {
							color = mainConfig.getBossBarColorHealthy();
							style = mainConfig.getBossBarStyleHealthy();
						} else if (progress > 0.25) {
							color = mainConfig.getBossBarColorInjured();
							style = mainConfig.getBossBarStyleInjured();
						} else {
							color = mainConfig.getBossBarColorDying();
							style = mainConfig.getBossBarStyleDying();
						}
						
						// Local placeholders are replaced before the PlaceholderAPI hook runs on
						// the result.
						message = TextUtil.placeholder(mapPlaceholder, message);
						message = TextUtil.hookPlaceholderAPI(player, message);

						// The cooldown metadata is set only in the boss bar branch, before sending
						// under the same ID.
						MetadataUtil.setCooldown(player, informationID, cooldown);
						Bridge.getBridgeMessage().sendProtectedBossBar(
								player, message, informationID,	priorityBossBar, cooldown, color, style, progress);
					}
					
					if (isEnableActionbar) {
						int priorityActionbar = mainConfig.getPriorityActionbar();
						String message = lang.getText(player, "Actionbar_Indicator_Check");
						
						message = TextUtil.placeholder(mapPlaceholder, message);
						message = TextUtil.hookPlaceholderAPI(player, message);
						
						// The action bar uses the same ID and cooldown as the boss bar but its own
						// configured priority.
						Bridge.getBridgeMessage().sendProtectedActionbar(
								player, message, informationID,	priorityActionbar, cooldown);
					}
				}
			}
		}
	}
}
