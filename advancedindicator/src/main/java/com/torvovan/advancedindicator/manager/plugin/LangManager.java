/*
 * Looks up texts in the language file by joining the current locale and the key with a dot. The
 * locale is read from ConfigManager on every call, so a changed locale applies on the next lookup
 * without rebuilding this manager.
 */
package com.torvovan.advancedindicator.manager.plugin;

import com.torvovan.advancedindicator.config.ConfigManager;
import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;
import com.torvovan.advancedindicator.module.ManagerComponent;

import core.praya.agarthalib.builder.message.MessageBuild;

import java.util.List;

import org.bukkit.command.CommandSender;

/**
 * The texts of the language file, under the locale that the main config sets. The sender, which
 * may be null, does not change the locale.
 */
public class LangManager extends ManagerComponent {

	private final FileConfig config;

	protected LangManager(AdvancedIndicatorPlugin plugin, String path) {
		super(plugin);
		
		// The FileConfig constructor saves the bundled copy if the file is missing and reads it
		// right away.
		this.config = new FileConfig(plugin, path);
	}

	public final FileConfig getConfig() {
		return this.config;
	}

	public final MessageBuild getMessage(CommandSender sender, String key) {
		return new MessageBuild(this.getText(sender, key));
	}

	public final String getText(CommandSender sender, String key) {
		// Example: locale "en" and key "Help" read the path "en.Help"; a missing path gives
		// Bukkit's null.
		return this.config.getConfiguration().getString(ConfigManager.getInstance().getLocale() + "." + key);
	}

	public final List<String> getListText(CommandSender sender, String key) {
		// For a missing path, Bukkit's getStringList returns an empty list rather than null.
		return this.config.getConfiguration().getStringList(ConfigManager.getInstance().getLocale() + "." + key);
	}

	public final List<String> getListTextDefault(String key) {
		// The null sender is harmless because getListText never reads it.
		return this.getListText(null, key);
	}
}
