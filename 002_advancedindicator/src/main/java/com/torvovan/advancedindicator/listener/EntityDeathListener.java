package com.torvovan.advancedindicator.listener;

import com.torvovan.advancedindicator.config.main.MainConfig;
import com.torvovan.advancedindicator.handler.event.HandlerEvent;
import com.torvovan.advancedindicator.indicator.GameManager;
import com.torvovan.advancedindicator.indicator.IndicatorDisplayManager;
import com.torvovan.advancedindicator.plugin.AdvancedIndicatorPlugin;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

/**
 * Only a player kill can show the exp drop indicator or send exp straight to the killer; any other
 * death leaves the orbs to drop as usual.
 */
public class EntityDeathListener extends HandlerEvent implements Listener {

	public EntityDeathListener(AdvancedIndicatorPlugin plugin) {
		super(plugin);
	}
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void onEntityDeath(EntityDeathEvent event) {
		GameManager gameManager = this.plugin.getGameManager();
		IndicatorDisplayManager indicatorManager = gameManager.getIndicatorDisplayManager();
		MainConfig mainConfig = MainConfig.getInstance();
		
		LivingEntity target = event.getEntity();
		Player caster = target.getKiller();
		int exp = event.getDroppedExp();

		// getKiller is null when no player made the kill. Nothing is shown then and the event is
		// left as it is.
		if (caster != null) {
			boolean direct = mainConfig.isDirectExpGain();
			boolean isIndicatorShown = indicatorManager.showExpDropIndicator(target, caster, exp, direct);
			
			// Hand the dropped exp straight to the killer instead of dropping orbs
			if (isIndicatorShown && direct) {
				// The drop is zeroed before the exp is given, so the killer never gets the same
				// amount twice, once as orbs and once directly.
				event.setDroppedExp(0);
				caster.giveExp(exp);
				indicatorManager.showExpGain(caster, exp);
			}
		}
	}
}
