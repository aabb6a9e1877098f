/*
 * Base for the hologram and cleanup task runnables, giving them the shared plugin.
 */
package com.torvovan.advancedindicator.module;

import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;

public class TaskComponent extends PluginComponent {

	protected TaskComponent(AdvancedIndicatorPlugin plugin) {
		super(plugin);
	}

}
