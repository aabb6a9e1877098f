package com.torvovan.advancedindicator.manager.plugin;

import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;
import com.torvovan.advancedindicator.module.ManagerComponent;

/**
 * Holds the managers of the plugin's files and properties, all null until initialize has run.
 */
public class PluginManager extends ManagerComponent {

	private DataManager dataManager;
	private PluginPropertiesManager pluginPropertiesManager;
	private PlaceholderManager placeholderManager;
	private LangManager langManager;
	private CommandManager commandManager;

	public PluginManager(AdvancedIndicatorPlugin plugin) {
		super(plugin);
	}

	/**
	 * Builds and loads the managers. The data file comes first, since the others read their paths
	 * from it.
	 */
	public final void initialize() {
		this.dataManager = new DataManager(plugin);
		this.pluginPropertiesManager = new PluginPropertiesManager(plugin);
		this.placeholderManager = new PlaceholderManager(plugin, this.dataManager.getPath("Path_File_Placeholder"));
		this.langManager = new LangManager(plugin, this.dataManager.getPath("Path_File_Language"));
		this.commandManager = new CommandManager(plugin, this.dataManager.getPath("Path_File_Command"));
	}

	public final DataManager getDataManager() {
		return this.dataManager;
	}

	public final PluginPropertiesManager getPluginPropertiesManager() {
		return this.pluginPropertiesManager;
	}

	public final PlaceholderManager getPlaceholderManager() {
		return this.placeholderManager;
	}

	public final LangManager getLangManager() {
		return this.langManager;
	}

	public final CommandManager getCommandManager() {
		return this.commandManager;
	}
}
