/*
 * Base for listener classes, holding the plugin through PluginComponent's protected field.
 */
package com.torvovan.advancedindicator.module;

import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;

public class ListenerComponent extends PluginComponent {

	protected ListenerComponent(AdvancedIndicatorPlugin plugin) {
		super(plugin);
	}
}
