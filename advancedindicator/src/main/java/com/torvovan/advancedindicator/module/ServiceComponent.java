/*
 * Service component base, adding nothing beyond PluginComponent's protected plugin field.
 */
package com.torvovan.advancedindicator.module;

import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;

public class ServiceComponent extends PluginComponent {
	
	protected ServiceComponent(AdvancedIndicatorPlugin plugin) {
		super(plugin);
	}
	
}
