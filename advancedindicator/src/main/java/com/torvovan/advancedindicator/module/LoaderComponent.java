/*
 * Base for loader classes; it only passes the plugin up to PluginComponent.
 */
package com.torvovan.advancedindicator.module;

import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;

public class LoaderComponent extends PluginComponent {
	
	protected LoaderComponent(AdvancedIndicatorPlugin plugin) {
		super(plugin);
	}

}
