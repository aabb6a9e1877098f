package com.torvovan.advancedindicator.manager.plugin;

import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;
import com.torvovan.advancedindicator.module.ManagerComponent;

import core.praya.agarthalib.builder.plugin.PluginPropertiesResourceBuild;

import java.util.List;

import org.bukkit.plugin.PluginDescriptionFile;

/**
 * The plugin's properties, from its description and its type.
 */
public class PluginPropertiesManager extends ManagerComponent {

	protected PluginPropertiesManager(AdvancedIndicatorPlugin plugin) {
		super(plugin);
	}

	/**
	 * The author is the first of the description's authors.
	 */
	public final PluginPropertiesResourceBuild getPluginProperties() {
		final PluginDescriptionFile description = plugin.getDescription();
		
		return new PluginPropertiesResourceBuild(description.getName(), plugin.getPluginType(), description.getVersion(), this.getDevelopers().get(0), this.getCompany());
	}

	/**
	 * The description names no company, so this is null.
	 */
	public final String getCompany() {
		return null;
	}

	public final List<String> getDevelopers() {
		return plugin.getDescription().getAuthors();
	}

	public final String getWebsite() {
		return plugin.getDescription().getWebsite();
	}

	/**
	 * With no update server to ask, the latest version known for a type is the running one.
	 */
	public final String getLatestVersion(String type) {
		return plugin.getDescription().getVersion();
	}
}
