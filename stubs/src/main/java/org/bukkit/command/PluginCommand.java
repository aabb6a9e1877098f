// Stand-in for the Bukkit API: a command that a plugin declares in its plugin.yml.
package org.bukkit.command;

import java.util.List;

import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {

	private final Plugin plugin;
	private CommandExecutor executor;
	private TabCompleter tabCompleter;

	public PluginCommand(String name, List<String> aliases, Plugin plugin) {
		super(name, aliases);
		this.plugin = plugin;
	}

	public Plugin getPlugin() {
		return this.plugin;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void setTabCompleter(TabCompleter tabCompleter) {
		this.tabCompleter = tabCompleter;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		return this.executor != null && this.executor.onCommand(sender, this, label, args);
	}

	public List<String> tabComplete(CommandSender sender, String label, String[] args) {
		return this.tabCompleter == null ? null : this.tabCompleter.onTabComplete(sender, this, label, args);
	}
}
