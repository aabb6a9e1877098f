/*
 * Shows a heal indicator for each uncancelled health regain on a living entity whose reason is
 * listed in the configuration. The amount comes straight from the event, and no healer is passed.
 */
package com.torvovan.advancedindicator.listener;

import com.torvovan.advancedindicator.config.ConfigManager;
import com.torvovan.advancedindicator.display.HologramModule;
import com.torvovan.advancedindicator.display.IndicatorDisplay;
import com.torvovan.advancedindicator.module.ListenerComponent;
import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;

import core.praya.agarthalib.bridge.unity.Bridge;

import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityRegainHealthEvent;

public class RegainHealthListener extends ListenerComponent implements Listener {

    public RegainHealthListener(AdvancedIndicatorPlugin plugin) {
        super(plugin);
    }

    /**
     * MONITOR priority lets other handlers change the amount or cancel the regain before it is
     * shown.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onEntityRegainHealth(EntityRegainHealthEvent event) {

        HologramModule hologramModule = this.plugin.getHologramModule();
        IndicatorDisplay indicatorDisplay = hologramModule.getIndicatorDisplay();

        ConfigManager mainConfig = ConfigManager.getInstance();

        // Check if this event is cancelled or not
        if (!event.isCancelled()) {

            // Retrieve regain reason
            EntityRegainHealthEvent.RegainReason regainReason = event.getRegainReason();

            // Check for list of allowed regain reason
            List<EntityRegainHealthEvent.RegainReason> allowedRegainReason = mainConfig.getAllowedRegainReason();

            // Reasons missing from the configured list show nothing, so an empty list hides every
            // heal indicator.
            if (allowedRegainReason.contains(regainReason)) {

                Entity entity = event.getEntity();

                // Non-living entities are skipped before the cast below.
                if (Bridge.getBridgeLivingEntity().isLivingEntity(entity)) {

                    LivingEntity target = (LivingEntity) entity;
                    double heal = event.getAmount();

                    // Unlike damage, no caster or critical state is resolved for heals.
                    indicatorDisplay.showHeal(target, heal);

                }

            }

        }

    }

}
