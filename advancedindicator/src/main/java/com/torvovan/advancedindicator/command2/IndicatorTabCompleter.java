/*
 * Supplies tab completion for the plugin's command. Every request plays a wooden button click to
 * the sender. For the first argument it offers Help, About and Reload, each only when the command
 * manager grants the sender that entry's permission key. The collected list and the raw arguments
 * then go to the library helper, which builds the returned result.
 */
package com.torvovan.advancedindicator.command2;

import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;
import com.torvovan.advancedindicator.manager.plugin.CommandManager;
import com.torvovan.advancedindicator.manager.plugin.PluginManager;
import com.torvovan.advancedindicator.module.ProviderComponent;

import core.praya.agarthalib.enums.branch.SoundEnum;
import core.praya.agarthalib.utility.SenderUtil;
import core.praya.agarthalib.utility.TabCompleterUtil;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class IndicatorTabCompleter extends ProviderComponent implements TabCompleter {

	public IndicatorTabCompleter(AdvancedIndicatorPlugin plugin) {
		super(plugin);
	}

	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
		final PluginManager pluginManager = plugin.getCoreManager();
		final CommandManager commandManager = pluginManager.getCommandManager();

		final List<String> tabList = new ArrayList<>();

		// The sound plays before any argument check, so it also sounds when nothing is offered.
		SenderUtil.playSound(sender, SoundEnum.BLOCK_WOOD_BUTTON_CLICK_ON);

		// With zero or two or more arguments nothing is added, so the helper receives an empty
		// list.
		if (args.length == 1) {
			if (commandManager.hasPermission(sender, "AdvancedIndicator_Help")) tabList.add("Help");

			if (commandManager.hasPermission(sender, "AdvancedIndicator_About")) tabList.add("About");

			if (commandManager.hasPermission(sender, "AdvancedIndicator_Reload")) tabList.add("Reload");
		}

		return TabCompleterUtil.returnList(tabList, args);
	}

}
