/*
 * Base for provider classes; it only forwards the plugin to PluginComponent's constructor.
 */
package com.torvovan.advancedindicator.module;

import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;

public class ProviderComponent extends PluginComponent {

	protected ProviderComponent(AdvancedIndicatorPlugin plugin) {
		super(plugin);
	}

}
