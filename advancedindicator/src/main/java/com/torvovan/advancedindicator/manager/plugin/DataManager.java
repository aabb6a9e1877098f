package com.torvovan.advancedindicator.manager.plugin;

import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;
import com.torvovan.advancedindicator.module.ManagerComponent;

/**
 * Reads the data file, which holds the relative path of each of the plugin's other files.
 */
public class DataManager extends ManagerComponent {

	private final FileConfig config;

	protected DataManager(AdvancedIndicatorPlugin plugin) {
		super(plugin);
		
		this.config = new FileConfig(plugin, "data.yml");
	}

	public final FileConfig getConfig() {
		return this.config;
	}

	/**
	 * The path of a file by its key, e.g. Path_File_Config, or null for an unknown key.
	 */
	public final String getPath(String key) {
		return this.config.getConfiguration().getString(key);
	}
}
