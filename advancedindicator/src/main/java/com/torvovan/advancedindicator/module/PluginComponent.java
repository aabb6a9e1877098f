/*
 * Root class that the other component bases extend, storing the plugin in a protected field that
 * subclasses read directly.
 */
package com.torvovan.advancedindicator.module;

import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;

public class PluginComponent {

	protected AdvancedIndicatorPlugin plugin;
	
	protected PluginComponent(AdvancedIndicatorPlugin plugin) {
		this.plugin = plugin;
	}
}
