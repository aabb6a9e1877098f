/*
 * Base for managers such as CommandHandler, which reach other managers through the inherited
 * plugin.
 */
package com.torvovan.advancedindicator.module;

import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;

public class ManagerComponent extends PluginComponent {

	protected ManagerComponent(AdvancedIndicatorPlugin plugin) {
		super(plugin);
	}
	
}
