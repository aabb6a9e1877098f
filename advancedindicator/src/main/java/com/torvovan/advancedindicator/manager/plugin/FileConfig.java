package com.torvovan.advancedindicator.manager.plugin;

import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;
import com.torvovan.advancedindicator.module.LoaderComponent;

import core.praya.agarthalib.utility.FileUtil;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * One of the plugin's files, at a path relative to its data folder. Each setup saves the bundled
 * copy when the file is missing, then reads the file.
 */
public class FileConfig extends LoaderComponent {

	private final String path;
	private FileConfiguration configuration;

	protected FileConfig(AdvancedIndicatorPlugin plugin, String path) {
		super(plugin);
		
		this.path = path;
		this.setup();
	}

	public final FileConfiguration getConfiguration() {
		return this.configuration;
	}

	public final void setup() {
		File file = FileUtil.getFile(plugin, this.path);
		
		if (!file.exists()) {
			FileUtil.saveResource(plugin, this.path);
		}
		
		this.configuration = FileUtil.getFileConfiguration(file);
	}
}
