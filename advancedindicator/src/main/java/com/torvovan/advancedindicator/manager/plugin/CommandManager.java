package com.torvovan.advancedindicator.manager.plugin;

import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;
import com.torvovan.advancedindicator.module.ManagerComponent;

import org.bukkit.command.CommandSender;

/**
 * The subcommands of the command file, each by its key with its names and permission.
 */
public class CommandManager extends ManagerComponent {

	private final FileConfig config;

	protected CommandManager(AdvancedIndicatorPlugin plugin, String path) {
		super(plugin);
		
		this.config = new FileConfig(plugin, path);
	}

	public final FileConfig getConfig() {
		return this.config;
	}

	/**
	 * True when the argument is one of the names that the file gives the subcommand, in any case.
	 */
	public final boolean isCommand(String argument, String key) {
		for (String name : this.config.getConfiguration().getStringList(key + ".Aliases")) {
			if (name.equalsIgnoreCase(argument)) {
				return true;
			}
		}
		
		return false;
	}

	public final String getPermission(String key) {
		return this.config.getConfiguration().getString(key + ".Permission");
	}

	public final boolean hasPermission(CommandSender sender, String key) {
		return sender.hasPermission(this.getPermission(key));
	}
}
