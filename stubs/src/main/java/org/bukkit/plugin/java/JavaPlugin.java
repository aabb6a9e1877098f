// Stand-in for the Bukkit API: the base of a plugin written in Java.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

	private PluginDescriptionFile description;
	private File dataFolder;
	private URLClassLoader classLoader;
	private boolean enabled;
	private final List<PluginCommand> commands = new ArrayList<>();

	/** Called by the server as it loads the plugin. */
	public final void init(PluginDescriptionFile description, File dataFolder, URLClassLoader classLoader) {
		this.description = description;
		this.dataFolder = dataFolder;
		this.classLoader = classLoader;
		description.getCommands().forEach((name, command) -> this.commands.add(new PluginCommand(name, command == null ? List.of() : (List<String>) command.getOrDefault("aliases", List.of()))));
	}

	/** The plugin of that main class. */
	public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
		for (JavaPlugin plugin : Bukkit.getServer().getPluginManager().getPlugins()) {
			if (plugin.getClass() == clazz) {
				return clazz.cast(plugin);
			}
		}
		throw new IllegalArgumentException(clazz + " is not a loaded plugin's main class");
	}

	/** The plugin whose class loader loaded the class. */
	public static JavaPlugin getProvidingPlugin(Class<?> clazz) {
		for (JavaPlugin plugin : Bukkit.getServer().getPluginManager().getPlugins()) {
			if (plugin.classLoader != null && plugin.getClass().getClassLoader() == clazz.getClassLoader()) {
				return plugin;
			}
		}
		throw new IllegalArgumentException(clazz + " is not provided by a plugin");
	}

	@Override
	public String getName() {
		return this.description.getName();
	}

	@Override
	public PluginDescriptionFile getDescription() {
		return this.description;
	}

	@Override
	public File getDataFolder() {
		return this.dataFolder;
	}

	/** A file bundled in the plugin's jar, or null. */
	@Override
	public InputStream getResource(String path) {
		try {
			URL url = this.classLoader.findResource(path);
			return url == null ? null : url.openStream();
		} catch (IOException exception) {
			return null;
		}
	}

	@Override
	public boolean isEnabled() {
		return this.enabled;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/** The command declared in plugin.yml that the name or one of its aliases names, in any case, or null. */
	public PluginCommand getCommand(String name) {
		return this.commands.stream().filter(command -> command.isLabel(name)).findFirst().orElse(null);
	}

	@Override
	public void onEnable() {
	}

	@Override
	public void onDisable() {
	}
}
