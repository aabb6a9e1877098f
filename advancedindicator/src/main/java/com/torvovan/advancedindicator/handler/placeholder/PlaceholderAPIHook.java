/*
 * Connects PlaceholderAPI to the plugin. register() installs this hook under the given identifier,
 * and each request passes its player and the text after the identifier to
 * PlaceholderManager.replace.
 */
package com.torvovan.advancedindicator.handler.placeholder;

import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;
import com.torvovan.advancedindicator.manager.plugin.PlaceholderManager;

import me.clip.placeholderapi.PlaceholderAPI;
import me.clip.placeholderapi.PlaceholderHook;

import org.bukkit.entity.Player;

public class PlaceholderAPIHook extends PlaceholderHook {
	
	private final AdvancedIndicatorPlugin plugin;
	private final String placeholder;
	
	public PlaceholderAPIHook(AdvancedIndicatorPlugin plugin, String placeholder) {
		this.plugin = plugin;
		this.placeholder = placeholder;
	}
	
	public final String getPlaceholder() {
		return this.placeholder;
	}
	
	public final boolean register() {
		return PlaceholderAPI.registerPlaceholderHook(this.placeholder, this);
	}
	
	@Override
	public String onPlaceholderRequest(Player player, String identifier) {
		// The manager is looked up on each request rather than stored, so whichever
		// PlaceholderManager the plugin holds at that moment answers.
		final PlaceholderManager placeholderManager = this.plugin.getCoreManager().getPlaceholderManager();
		
		return placeholderManager.replace(player, identifier);
	}
}
