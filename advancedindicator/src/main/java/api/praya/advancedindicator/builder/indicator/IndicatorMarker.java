/*
 * Records, by UUID, that one player has marked one living entity until a wall-clock deadline.
 * setDuration() sets the deadline and register() adds the marker to the player indicator marker
 * manager. A cleanup task later calls remove() once isActive() turns false.
 */
package api.praya.advancedindicator.builder.indicator;

import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;
import com.torvovan.advancedindicator.manager.player.PlayerIndicatorMarkerManager;
import com.torvovan.advancedindicator.manager.player.PlayerManager;

import java.util.UUID;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class IndicatorMarker {
	
	private final UUID playerID;
	private final UUID targetID;
	/**
	 * Deadline in epoch milliseconds, taken from System.currentTimeMillis().
	 */
	private long timeStop;
	
	public IndicatorMarker(Player player, LivingEntity target) {
		this.playerID = player.getUniqueId();
		this.targetID = target.getUniqueId();
		this.setDuration();
	}
	
	public final UUID getPlayerID() {
		return this.playerID;
	}
	
	public final UUID getTargetID() {
		return this.targetID;
	}
	
	public final boolean isActive() {
		long now = System.currentTimeMillis();
		// Active only strictly before the deadline; at the exact deadline millisecond the marker
		// is already inactive.
		if (now < timeStop) {
			return true;
		} else {
			return false;
		}
	}
	
	public final void setDuration() {
		// Default of 50 ticks, which is 50 × 50 = 2500 ms from now.
		this.setDuration(50);
	}
	
	public final void setDuration(int duration) {
		// Duration is given in ticks of 50 ms each
		final long now = System.currentTimeMillis();
		// For example, a duration of 20 gives now + 1000 ms. Calling this again restarts the
		// window from the current time rather than adding to the old deadline.
		final long expired = now + duration * 50;
		
		this.timeStop = expired;
	}
	
	public final void register() {
		Plugin plugin = JavaPlugin.getPlugin(AdvancedIndicatorPlugin.class);
		AdvancedIndicatorPlugin advancedindicator = (AdvancedIndicatorPlugin) plugin;
		PlayerManager playerManager = advancedindicator.getPlayerManager();
		PlayerIndicatorMarkerManager playerIndicatorMarkerManager = playerManager.getPlayerIndicatorMarkerManager();
		
		playerIndicatorMarkerManager.addMarker(this);
	}
	
	public final void remove() {
		Plugin plugin = JavaPlugin.getPlugin(AdvancedIndicatorPlugin.class);
		AdvancedIndicatorPlugin advancedindicator = (AdvancedIndicatorPlugin) plugin;
		PlayerManager playerManager = advancedindicator.getPlayerManager();
		PlayerIndicatorMarkerManager playerIndicatorMarkerManager = playerManager.getPlayerIndicatorMarkerManager();
		
		playerIndicatorMarkerManager.removeMarker(this);
	}
}
