/*
 * Reacts to living entity deaths that have a player killer, after other handlers have run. It asks
 * the hologram module's IndicatorDisplay to spawn an exp-drop indicator for the killed entity.
 * When direct exp is enabled in the config and that indicator was shown, the dropped exp goes
 * straight to the killer instead of falling as orbs. Deaths without a player killer do nothing.
 */
package com.torvovan.advancedindicator.listener;

import com.torvovan.advancedindicator.config.ConfigManager;
import com.torvovan.advancedindicator.module.ListenerComponent;
import com.torvovan.advancedindicator.display.HologramModule;
import com.torvovan.advancedindicator.display.IndicatorDisplay;
import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class EntityDeathListener extends ListenerComponent implements Listener {

	public EntityDeathListener(AdvancedIndicatorPlugin plugin) {
		super(plugin);
	}
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void onEntityDeath(EntityDeathEvent event) {
		HologramModule hologramModule = this.plugin.getHologramModule();
		IndicatorDisplay indicatorDisplay = hologramModule.getIndicatorDisplay();
		ConfigManager mainConfig = ConfigManager.getInstance();
		
		LivingEntity target = event.getEntity();
		// getKiller is null when no player got the kill, for example a mob killed by fall damage,
		// so the whole handler is skipped.
		Player caster = target.getKiller();
		int exp = event.getDroppedExp();

		if (caster != null) {
			boolean direct = mainConfig.isEnableExpDirect();
			// The boolean returned here gates the direct hand-over, so if no indicator is shown
			// the orbs drop normally even with direct exp on.
			boolean isIndicatorShown = indicatorDisplay.spawnExpDrop(target, caster, exp, direct);
			
			// Hand the dropped exp straight to the killer instead of dropping orbs
			if (isIndicatorShown && direct) {
				// Zeroing the drop first keeps the killer from getting the same exp twice, once
				// from orbs and once from giveExp.
				event.setDroppedExp(0);
				// The gain is shown before it is given, since showExpGain adds it to the exp held.
				indicatorDisplay.showExpGain(caster, exp);
				caster.giveExp(exp);
			}
		}
	}
}
