/*
 * Marks an attacker whose MyItems critical-damage event went through by setting the "Flag
 * Critical" metadata on it. DamageListener later reads and removes that flag to decide whether the
 * matching damage event is critical.
 */
package com.torvovan.advancedindicator.combat;

import api.praya.myitems.builder.event.CombatCriticalDamageEvent;

import com.torvovan.advancedindicator.module.ListenerComponent;
import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;

import core.praya.agarthalib.utility.MetadataUtil;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.metadata.MetadataValue;

public class CombatCriticalListener extends ListenerComponent implements Listener {

    public CombatCriticalListener(AdvancedIndicatorPlugin plugin) {
        super(plugin);
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onCombatCriticalDamage(CombatCriticalDamageEvent event) {

        // Monitor priority runs after other handlers, so a cancelled critical leaves no flag
        // behind.
        if (!event.isCancelled()) {

            LivingEntity attacker = event.getAttacker();
            MetadataValue metadata = MetadataUtil.createMetadata(true);
            String metadataID = "Flag Critical";

            attacker.setMetadata(metadataID, metadata);

        }

    }

}
