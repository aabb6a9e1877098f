/*
 * Wraps one floating text hologram that drifts each tick and deletes itself after a set number of
 * ticks. The constructor creates the hologram through AgarthaLib's HolographicDisplays support,
 * and register() adds the object to the plugin's hologram registry. A repeating task then calls
 * action(), next() and isExpired() in that order on each run, and calls remove() once the count
 * reaches the duration.
 */
package api.praya.advancedindicator.builder.indicator;

import api.praya.agarthalib.builder.support.SupportHolographicDisplays;
import api.praya.agarthalib.main.AgarthaLibAPI;
import api.praya.agarthalib.manager.plugin.SupportManagerAPI;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;
import com.torvovan.advancedindicator.display.HologramModule;
import com.torvovan.advancedindicator.display.HologramRegistry;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class IndicatorHologram {
	
	private final Hologram hologram;
	/**
	 * Changed in place by every action() call, so this is the same Vector object the caller passed
	 * in, and it accumulates the acceleration.
	 */
	private final Vector velocity;
	private final Vector acceleration;
	private final int duration;
	/**
	 * Number of next() calls so far, which isExpired() compares against duration.
	 */
	private int count = 0;
	
	public IndicatorHologram(Location location, List<String> list_Text, Vector velocity, Vector acceleration, int duration) {
		AgarthaLibAPI agarthalibAPI = AgarthaLibAPI.getInstance();
		SupportManagerAPI supportManagerAPI = agarthalibAPI.getPluginManagerAPI().getSupportManager();
		SupportHolographicDisplays supportHolographicDisplays = supportManagerAPI.getSupportHolographicDisplays();
		
		// Raise the hologram by a quarter block per line of text
		location.setY(location.getY() + (list_Text.size() * 0.25));
		
		this.hologram = supportHolographicDisplays.createHologram(location, list_Text);
		
		this.velocity = velocity;
		this.acceleration = acceleration;
		this.duration = duration;
	}
	
	public final int getCount() {
		return this.count;
	}
	
	public final void action() {
		final Location location = this.hologram.getLocation();
		
		// Acceleration is added before the move, so with velocity (0, 0.1, 0) and acceleration (0,
		// -0.02, 0) the first step rises 0.08 and the next 0.06.
		this.velocity.add(this.acceleration);
		
		location.add(this.velocity);
		
		this.hologram.teleport(location);
	}
	
	public final void next() {
		this.count++;
	}
	
	public final boolean isExpired() {
		// With duration 3, counts 1 and 2 pass and count 3 expires. With a duration of 0 or less,
		// the first run of the update task removes the hologram.
		if (this.getCount() >= this.duration) {
			return true;
		} else {
			return false;
		}
	}
	
	public final void register() {
		Plugin plugin = JavaPlugin.getPlugin(AdvancedIndicatorPlugin.class);
		AdvancedIndicatorPlugin advancedindicator = (AdvancedIndicatorPlugin) plugin;
		HologramModule hologramModule = advancedindicator.getHologramModule();
		HologramRegistry hologramRegistry = hologramModule.getRegistry();
		
		hologramRegistry.addHologram(this);
	}
	
	public final void remove() {
		Plugin plugin = JavaPlugin.getPlugin(AdvancedIndicatorPlugin.class);
		AdvancedIndicatorPlugin advancedindicator = (AdvancedIndicatorPlugin) plugin;
		HologramModule hologramModule = advancedindicator.getHologramModule();
		HologramRegistry hologramRegistry = hologramModule.getRegistry();
		
		// The visible hologram is deleted first and then dropped from the registry, which the
		// update task walks as a copied array.
		this.hologram.delete();
		hologramRegistry.removeHologram(this);
	}
}
