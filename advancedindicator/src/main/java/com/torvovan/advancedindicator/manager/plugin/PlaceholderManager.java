package com.torvovan.advancedindicator.manager.plugin;

import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;
import com.torvovan.advancedindicator.module.ManagerComponent;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * The plugin's placeholders, the keys of the placeholder file.
 */
public class PlaceholderManager extends ManagerComponent {

	private final FileConfig config;

	protected PlaceholderManager(AdvancedIndicatorPlugin plugin, String path) {
		super(plugin);
		
		this.config = new FileConfig(plugin, path);
	}

	public final FileConfig getConfig() {
		return this.config;
	}

	/**
	 * The value of a key, e.g. Prefix, matched in any case; null for an unknown key.
	 */
	public final String getValue(String key) {
		final FileConfiguration configuration = this.config.getConfiguration();
		
		for (String placeholder : configuration.getKeys(false)) {
			if (placeholder.equalsIgnoreCase(key)) {
				return configuration.getString(placeholder);
			}
		}
		
		return null;
	}

	/**
	 * What %advancedindicator_<identifier>% stands for. Null leaves the placeholder as it was.
	 */
	public final String replace(Player player, String identifier) {
		return this.getValue(identifier);
	}
}
