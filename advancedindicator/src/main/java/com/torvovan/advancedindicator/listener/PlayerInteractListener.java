/*
 * Lets a sneaking player right-click a living entity to inspect its health. The handler builds a
 * placeholder map of the target's name and health and keeps one indicator marker per player on the
 * inspected target. Depending on configuration, it then sends a boss bar and an actionbar with
 * localized text filled from that map. Both messages share one information ID and duration, and
 * the boss bar's color and style follow the target's health fraction.
 */
package com.torvovan.advancedindicator.listener;

import api.praya.advancedindicator.builder.indicator.IndicatorMarker;

import com.torvovan.advancedindicator.config.ConfigManager;
import com.torvovan.advancedindicator.manager.player.PlayerManager;
import com.torvovan.advancedindicator.manager.player.PlayerIndicatorMarkerManager;
import com.torvovan.advancedindicator.manager.plugin.LangManager;
import com.torvovan.advancedindicator.manager.plugin.PluginManager;
import com.torvovan.advancedindicator.module.ListenerComponent;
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

public class PlayerInteractListener extends ListenerComponent implements Listener {

    public PlayerInteractListener(AdvancedIndicatorPlugin plugin) {
        super(plugin);
    }

    /**
     * Runs at MONITOR priority, after other handlers have had the chance to cancel the
     * interaction.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onPlayerInteractEntity(PlayerInteractEntityEvent event) {

        PluginManager pluginManager = this.plugin.getCoreManager();
        PlayerManager playerManager = this.plugin.getPlayerManager();
        PlayerIndicatorMarkerManager playerIndicatorMarkerManager = playerManager.getPlayerIndicatorMarkerManager();
        LangManager lang = pluginManager.getLangManager();

        ConfigManager mainConfig = ConfigManager.getInstance();

        // Check if this event is cancelled or not
        if (!event.isCancelled()) {

            Player player = event.getPlayer();

            // Only sneaking right-clicks inspect; a normal right-click passes through untouched.
            if (player.isSneaking()) {

                Entity entity = event.getRightClicked();

                if (Bridge.getBridgeLivingEntity().isLivingEntity(entity)) {

                    // Initialize Information
                    LivingEntity target = (LivingEntity) entity;
                    IndicatorMarker indicatorMarker = playerIndicatorMarkerManager.getIndicatorMarker(player);
                    UUID targetID = target.getUniqueId();
                    String informationID = "AdvancedIndicator Information";
                    String targetName = target.getName();
                    double targetMaxHealth = target.getMaxHealth();
                    double targetHealth = target.getHealth();
                    // Percent of max health, e.g. 15 of 20 gives 75.0.
                    double targetHealthPercent = targetHealth / targetMaxHealth * 100;

                    // One duration shared by the cooldown, the boss bar and the actionbar below.
                    long cooldown = 2500L;

                    boolean isEnableBossBar = mainConfig.isEnableBossBarCheck();
                    boolean isEnableActionbar = mainConfig.isEnableActionbarCheck();

                    // Keys are the placeholder names substituted into both language texts; numbers
                    // are rounded through MathUtil first.
                    HashMap<String, String> mapPlaceholder = new HashMap<>();
                    mapPlaceholder.put("target_name", targetName);
                    mapPlaceholder.put("target_health", String.valueOf(MathUtil.roundNumber(targetHealth)));
                    mapPlaceholder.put("target_health_percent", String.valueOf(MathUtil.roundNumber(targetHealthPercent)));
                    mapPlaceholder.put("target_max_health", String.valueOf(MathUtil.roundNumber(targetMaxHealth)));

                    // If indicator marker already on user, update the indicator marker
                    // Else make new indicator marker

                    if (indicatorMarker != null && indicatorMarker.isActive() && indicatorMarker.getTargetID().equals(targetID)) {

                        indicatorMarker.setDuration();

                    } else {

                        new IndicatorMarker(player, target).register();

                    }

                    if (isEnableBossBar) {

                        // Initialize Information and message
                        int priorityBossBar = mainConfig.getPriorityBossBar();
                        // Health fraction from 0 to 1, used as the bar fill and to pick its look,
                        // e.g. 6 of 20 gives 0.3.
                        float progress = (float) (targetHealth / targetMaxHealth);
                        BossBar.Color color;
                        BossBar.Style style;
                        String message = lang.getText(player, "BossBar_Indicator_Check");

                        // Set boss bar color and style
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

                        // The plugin's own placeholders are filled first, then PlaceholderAPI ones
                        // for the player.
                        message = TextUtil.placeholder(mapPlaceholder, message);
                        message = TextUtil.hookPlaceholderAPI(player, message);

                        // Set boss bar for player
                        MetadataUtil.setCooldown(player, informationID, cooldown);
                        Bridge.getBridgeMessage().sendProtectedBossBar(player, message, informationID, priorityBossBar, cooldown, color, style, progress);

                    }

                    if (isEnableActionbar) {

                        // initialize Information and message
                        int priorityActionbar = mainConfig.getPriorityActionbar();
                        String message = lang.getText(player, "Actionbar_Indicator_Check");

                        message = TextUtil.placeholder(mapPlaceholder, message);
                        message = TextUtil.hookPlaceholderAPI(player, message);

                        // Send actionbar for player
                        Bridge.getBridgeMessage().sendProtectedActionbar(player, message, informationID, priorityActionbar, cooldown);

                    }

                }

            }

        }

    }

}
