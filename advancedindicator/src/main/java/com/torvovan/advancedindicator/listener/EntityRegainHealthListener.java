/*
 * Shows a heal indicator whenever a living entity regains health. The handler runs at monitor
 * priority and skips cancelled events. It also skips any regain reason not in the config's allowed
 * list. The amount shown is the event's final amount, passed to the hologram module's
 * IndicatorDisplay.
 */
package com.torvovan.advancedindicator.listener;

import com.torvovan.advancedindicator.config.ConfigManager;
import com.torvovan.advancedindicator.module.ListenerComponent;
import com.torvovan.advancedindicator.display.HologramModule;
import com.torvovan.advancedindicator.display.IndicatorDisplay;
import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;

import core.praya.agarthalib.bridge.unity.Bridge;

import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityRegainHealthEvent;

public class EntityRegainHealthListener extends ListenerComponent implements Listener {
	
	public EntityRegainHealthListener(AdvancedIndicatorPlugin plugin) {
		super(plugin);
	}
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void onEntityRegainHealth(EntityRegainHealthEvent event) {
		HologramModule hologramModule = this.plugin.getHologramModule();
		IndicatorDisplay indicatorDisplay = hologramModule.getIndicatorDisplay();
		ConfigManager mainConfig = ConfigManager.getInstance();
		
		// A cancelled regain never changed health, so nothing is shown for it.
		if (!event.isCancelled()) {
			EntityRegainHealthEvent.RegainReason regainReason = event.getRegainReason();
			List<EntityRegainHealthEvent.RegainReason> allowedRegainReason = mainConfig.getAllowedRegainReason();
			
			// Filtering by reason lets the config leave out sources of regain, such as slow
			// natural regeneration. A reason missing from the list shows nothing.
			if (allowedRegainReason.contains(regainReason)) {
				Entity entity = event.getEntity();
				
				// The bridge check guards the cast on the next line, so non-living entities are
				// skipped instead of failing.
				if (Bridge.getBridgeLivingEntity().isLivingEntity(entity)) {
					LivingEntity target = (LivingEntity) entity;
					// This is the amount as the event holds it after earlier handlers. It is not
					// clamped to the target's missing health, so a heal of 4 at 19 of 20 health
					// still shows 4.
					double heal = event.getAmount();

					indicatorDisplay.showHeal(target, heal);
				}
			}
		}
	}
}
