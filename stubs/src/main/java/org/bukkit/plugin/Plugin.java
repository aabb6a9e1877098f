// Stand-in for the Bukkit API: a plugin that the server has loaded.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;

public interface Plugin {

	String getName();

	PluginDescriptionFile getDescription();

	File getDataFolder();

	InputStream getResource(String path);

	boolean isEnabled();

	void onEnable();

	void onDisable();
}
