/*
 * Base for hook classes, giving them the shared plugin reference from PluginComponent.
 */
package com.torvovan.advancedindicator.module;

import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;

public class HookComponent extends PluginComponent {
	
	protected HookComponent(AdvancedIndicatorPlugin plugin) {
		super(plugin);
	}
	
}
