/*
 * Registers one wildcard placeholder with MVdWPlaceholderAPI under the given prefix and forwards
 * each request to the plugin's PlaceholderManager. register() must be called once for these
 * placeholders to resolve. The replacer strips the prefix and its underscore, then calls replace
 * with the requesting player.
 */
package com.torvovan.advancedindicator.handler.placeholder;

import be.maximvdw.placeholderapi.PlaceholderAPI;
import be.maximvdw.placeholderapi.PlaceholderReplaceEvent;
import be.maximvdw.placeholderapi.PlaceholderReplacer;

import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;
import com.torvovan.advancedindicator.manager.plugin.PlaceholderManager;

public class MVdWPlaceholderAPIHook {
	
	private final AdvancedIndicatorPlugin plugin;
	private final String placeholder;
	
	public MVdWPlaceholderAPIHook(AdvancedIndicatorPlugin plugin, String placeholder) {
		this.plugin = plugin;
		this.placeholder = placeholder;
	}
	
	public final String getPlaceholder() {
		return this.placeholder;
	}
	
	public final void register() {
		// The PlaceholderManager is captured once at registration, and the replacer reuses that
		// instance for every later request.
		final PlaceholderManager placeholderManager = this.plugin.getCoreManager().getPlaceholderManager();
		// The _* suffix lets one registration cover every placeholder that starts with the prefix
		// and an underscore.
		final String identifier = this.getPlaceholder() + "_*";
		
		PlaceholderAPI.registerPlaceholder(this.plugin, identifier, new PlaceholderReplacer() {
			@Override
			public String onPlaceholderReplace(PlaceholderReplaceEvent event) {
				// Example: prefix "ai" and placeholder "ai_damage" pass "damage", all that follows
				// the prefix and its "_".
				return placeholderManager.replace(
						event.getPlayer(), 
						event.getPlaceholder().substring(MVdWPlaceholderAPIHook.this.getPlaceholder().length() + 1));
			}
		});
	}
}
