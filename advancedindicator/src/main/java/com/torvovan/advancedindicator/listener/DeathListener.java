/*
 * When caster display is enabled and a player made the kill, shows the dropped experience as an
 * indicator and, in direct mode, hands that experience straight to the killer.
 */
package com.torvovan.advancedindicator.listener;

import com.torvovan.advancedindicator.config.ConfigManager;
import com.torvovan.advancedindicator.display.HologramModule;
import com.torvovan.advancedindicator.display.IndicatorDisplay;
import com.torvovan.advancedindicator.module.ListenerComponent;
import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class DeathListener extends ListenerComponent implements Listener {

    public DeathListener(AdvancedIndicatorPlugin plugin) {
        super(plugin);
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onEntityDeath(EntityDeathEvent event) {

        HologramModule hologramModule = this.plugin.getHologramModule();
        IndicatorDisplay indicatorDisplay = hologramModule.getIndicatorDisplay();

        ConfigManager mainConfig = ConfigManager.getInstance();

        boolean isEnableCaster = mainConfig.isEnableCaster();

        if (isEnableCaster) {

            LivingEntity target = event.getEntity();
            // getKiller is null for deaths not credited to a player, which skips everything below.
            Player caster = target.getKiller();
            int exp = event.getDroppedExp();

            if (caster != null) {

                boolean direct = mainConfig.isEnableExpDirect();
                boolean indicatorHologram = indicatorDisplay.spawnExpDrop(target, caster, exp, direct);

                // Experience is given directly only when the display reports success; otherwise
                // the normal drop is left unchanged. Setting the drop to 0 before giving it keeps
                // the killer from collecting it twice.
                if (indicatorHologram && direct) {

                    event.setDroppedExp(0);
                    caster.giveExp(exp);

                }

            }

        }

    }

}
