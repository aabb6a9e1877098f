/*
 * Scheduled component base that adds nothing beyond the inherited plugin reference.
 */
package com.torvovan.advancedindicator.module;

import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;

public class ScheduledComponent extends PluginComponent {

	protected ScheduledComponent(AdvancedIndicatorPlugin plugin) {
		super(plugin);
	}
}
