/*
 * Handles the plugin's main command by dispatching on its first argument to reload, about or help,
 * each gated by a permission that the command manager looks up by key. Messages come from
 * LangManager per sender, and brace placeholders are filled through TextUtil.placeholder with a
 * map of values. A denied permission, an unknown subcommand or a missing help argument sends an
 * error message with the blaze death sound, while success plays the experience orb sound. Every
 * path returns true, so Bukkit never prints the command's usage text from plugin.yml.
 */
package com.torvovan.advancedindicator.command;

import com.torvovan.advancedindicator.config.ConfigManager;
import com.torvovan.advancedindicator.module.ManagerComponent;
import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;
import com.torvovan.advancedindicator.manager.plugin.CommandManager;
import com.torvovan.advancedindicator.manager.plugin.LangManager;
import com.torvovan.advancedindicator.manager.plugin.PlaceholderManager;
import com.torvovan.advancedindicator.manager.plugin.PluginManager;
import com.torvovan.advancedindicator.manager.plugin.PluginPropertiesManager;

import core.praya.agarthalib.builder.message.MessageBuild;
import core.praya.agarthalib.builder.plugin.PluginPropertiesResourceBuild;
import core.praya.agarthalib.enums.branch.SoundEnum;
import core.praya.agarthalib.utility.MathUtil;
import core.praya.agarthalib.utility.SenderUtil;
import core.praya.agarthalib.utility.TextUtil;

import java.util.HashMap;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class CommandHandler extends ManagerComponent implements CommandExecutor {
	
	public CommandHandler(AdvancedIndicatorPlugin plugin) {
		super(plugin);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		final PluginManager pluginManager = this.plugin.getCoreManager();
		final CommandManager commandManager = pluginManager.getCommandManager();
		final PlaceholderManager placeholderManager = pluginManager.getPlaceholderManager();
		final LangManager lang = pluginManager.getLangManager();
		// Main config singleton; its setup() is the first step of a reload.
		final ConfigManager mainConfig = ConfigManager.getInstance();
		
		// Only the first argument selects a subcommand. Reload and about ignore any further
		// arguments.
		if (args.length > 0) {
			final String subCommand = args[0];
			
			// Subcommands are matched through a CommandManager key rather than a literal string,
			// so the typed name comes from the command manager.
			if (commandManager.isCommand(subCommand, "AdvancedIndicator_Reload")) {
				// Reload AdvancedIndicator
				
				if (!commandManager.hasPermission(sender, "AdvancedIndicator_Reload")) {
					
					// The missing permission node fills the "permission" placeholder, so the
					// sender is told which node they lack.
					final String permission = commandManager.getPermission("AdvancedIndicator_Reload");
					final MessageBuild message = lang.getMessage(sender, "Permission_Lack");
					message.sendMessage(sender, "permission", permission);
					SenderUtil.playSound(sender, SoundEnum.ENTITY_BLAZE_DEATH);
					
					return true;
				}
				
				// The success message is fetched before the configs are reloaded, so it uses the
				// language text that was loaded before this reload.
				final MessageBuild message = lang.getMessage(sender, "AdvancedIndicator_Reload_Success");
				
				// Reload order is main config, then placeholder, language and command configs.
				mainConfig.setup();
				pluginManager.getPlaceholderManager().getConfig().setup();
				pluginManager.getLangManager().getConfig().setup();
				pluginManager.getCommandManager().getConfig().setup();
				
				message.sendMessage(sender);
				SenderUtil.playSound(sender, SoundEnum.ENTITY_EXPERIENCE_ORB_PICKUP);
				
				return true;
			} else if (commandManager.isCommand(subCommand, "AdvancedIndicator_About")) {
				// About AdvancedIndicator
				
				if (!commandManager.hasPermission(sender, "AdvancedIndicator_About")) {
					
					final String permission = commandManager.getPermission("AdvancedIndicator_About");
					final MessageBuild message = lang.getMessage(sender, "Permission_Lack");
					message.sendMessage(sender, "permission", permission);
					SenderUtil.playSound(sender, SoundEnum.ENTITY_BLAZE_DEATH);
					
					return true;
				}
				
				final PluginPropertiesManager pluginPropertiesManager = pluginManager.getPluginPropertiesManager();
				final PluginPropertiesResourceBuild pluginProperties = pluginPropertiesManager.getPluginProperties();
				
				// Every about line starts with the configured Prefix value and a space; the blank
				// line is just that prefix.
				String prefix = placeholderManager.getValue("Prefix") + " ";
				HashMap<String, String> map = new HashMap<String, String>();
				
				String aboutHeader = prefix + "&7=-=-=-=-=-=-= &6About&7 =-=-=-=-=-=-=";
				String aboutFooter = prefix + "&7=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=";
				String aboutBlank = prefix;
				String aboutPlugin = prefix + "Plugin&f: &c{plugin}";
				String aboutType = prefix + "Type&f: &c{type}";
				String aboutVersion = prefix + "Version&f: &c{version}";
				String aboutAuthor = prefix + "Author&f: &c{author}";
				
				map.put("plugin", pluginProperties.getName());
				map.put("type", pluginProperties.getType());
				map.put("version", pluginProperties.getVersion());
				map.put("author", pluginProperties.getAuthor());
				map.put("company", pluginProperties.getCompany());
				
				aboutHeader = TextUtil.placeholder(map, aboutHeader);
				aboutFooter = TextUtil.placeholder(map, aboutFooter);
				aboutPlugin = TextUtil.placeholder(map, aboutPlugin);
				aboutType = TextUtil.placeholder(map, aboutType);
				aboutVersion = TextUtil.placeholder(map, aboutVersion);
				aboutAuthor = TextUtil.placeholder(map, aboutAuthor);
				
				SenderUtil.sendMessage(sender, aboutHeader);
				SenderUtil.sendMessage(sender, aboutBlank);
				SenderUtil.sendMessage(sender, aboutPlugin);
				SenderUtil.sendMessage(sender, aboutType);
				SenderUtil.sendMessage(sender, aboutVersion);
				SenderUtil.sendMessage(sender, aboutAuthor);
				
				// The company line and developer list are only sent when the properties manager
				// reports a company and a non-empty developer list. Both values come from
				// PluginPropertiesManager, not from the pluginProperties object used above.
				if (pluginPropertiesManager.getCompany() != null) {
					HashMap<String, String> subMap = new HashMap<String, String>();
					String aboutCompany = prefix + "Company&7: &c{company}";
					
					subMap.put("company", pluginPropertiesManager.getCompany());
					
					aboutCompany = TextUtil.placeholder(subMap, aboutCompany);
					
					SenderUtil.sendMessage(sender, aboutCompany);
				}
				
				if (!pluginPropertiesManager.getDevelopers().isEmpty()) {
					String aboutDeveloper = prefix + "Developer&7:";
					
					SenderUtil.sendMessage(sender, aboutDeveloper);
					
					for (String developer : pluginPropertiesManager.getDevelopers()) {
						HashMap<String, String> subMap = new HashMap<String, String>();
						// Each developer gets its own arrow-prefixed line, built with its own
						// placeholder map.
						String aboutListDeveloper = prefix + "&7&l\u27A8 &d{developer}";
						
						subMap.put("developer", developer);
						
						aboutListDeveloper = TextUtil.placeholder(subMap, aboutListDeveloper);
						
						SenderUtil.sendMessage(sender, aboutListDeveloper);
					}
				}
				
				// The blank prefix line and the footer close the block after the optional lines,
				// and then the success sound plays.
				SenderUtil.sendMessage(sender, aboutBlank);
				SenderUtil.sendMessage(sender, aboutFooter);
				SenderUtil.playSound(sender, SoundEnum.ENTITY_EXPERIENCE_ORB_PICKUP);
				
				return true;
			} else if (commandManager.isCommand(subCommand, "AdvancedIndicator_Help")) {
				// Help AdvancedIndicator
				
				final String[] fullArgs = TextUtil.pressList(args, 2);
				
				return this.sendHelp(sender, command, label, fullArgs);
			} else {
				// Unknown subcommand
				
				final String message = lang.getText(sender, "Argument_Invalid_Command");
				
				SenderUtil.playSound(sender, SoundEnum.ENTITY_BLAZE_DEATH);
				SenderUtil.sendMessage(sender, message);
				
				return true;
			}
		} else {
			// No arguments: show help
			
			return this.sendHelp(sender, command, label, args);
		}
	}
	
	/**
	 * Shows one page of help after checking the help permission, reaching the plugin through
	 * JavaPlugin.getProvidingPlugin instead of the inherited field. Placeholders are filled in two
	 * rounds. First the arrow links and command lines are resolved. The filled arrows are then
	 * stored as {previous} and {next}, so the header and page texts can embed them.
	 */
	private final boolean sendHelp(CommandSender sender, Command command, String label, String[] args) {
		final Plugin plugin = JavaPlugin.getProvidingPlugin(AdvancedIndicatorPlugin.class);
		final AdvancedIndicatorPlugin advancedindicator = (AdvancedIndicatorPlugin) plugin;
		final PluginManager pluginManager = advancedindicator.getCoreManager();
		final CommandManager commandManager = pluginManager.getCommandManager();
		final LangManager lang = pluginManager.getLangManager();
		final PluginPropertiesManager pluginPropertiesManager = pluginManager.getPluginPropertiesManager();
		
		if (!commandManager.hasPermission(sender, "AdvancedIndicator_Help")) {
			final String permission = commandManager.getPermission("AdvancedIndicator_Help");
			final MessageBuild message = lang.getMessage(sender, "Permission_Lack");
			message.sendMessage(sender, "permission", permission);
			SenderUtil.playSound(sender, SoundEnum.ENTITY_BLAZE_DEATH);
			
			return true;
		}
		
		// With no page argument, the sender gets the help usage line with its hover tooltip and
		// the error sound instead of a page.
		if (args.length < 1) {
			final String tooltip = TextUtil.getJsonTooltip(lang.getText(sender, "Tooltip_AdvancedIndicator_Help"));
			final String message = TextUtil.placeholder(lang.getText(sender, "Argument_AdvancedIndicator_Help"), "tooltip_help", tooltip);
			
			SenderUtil.playSound(sender, SoundEnum.ENTITY_BLAZE_DEATH);
			SenderUtil.sendMessage(sender, message);
			
			return true;
		}
		
		final String textPage = args[0];
		
		// Only one page exists, and the Help, About and Reload entries are all printed on page 1.
		int maxPage = 1;
		HashMap<String, String> map = new HashMap<String, String>();
		int page = 1;
		
		// Non-numeric text leaves page at 1. A number is parsed and passed to
		// MathUtil.limitInteger with both bounds set to 1, the same as maxPage.
		if (MathUtil.isNumber(textPage)) {
			page = MathUtil.parseInteger(textPage);
			page = MathUtil.limitInteger(page, 1, 1);
		}
		
		String helpLeader = lang.getText(sender, "Help_Header");
		String helpPage = lang.getText(sender, "Help_Page");
		// Clickable arrow segments. On page 1 the previous link runs help 0 and the next link runs
		// help 2, with hover text from Help_Previous_Page and Help_Next_Page.
		String previousTooltip = "||&6&l\u25C0||ttp: {text_previous_page}||cmd: /{plugin} help {previous_page}||";
		String nextTooltip = "||&6&l\u25B6||ttp: {text_next_page}||cmd: /{plugin} help {next_page}||";
		
		String advancedindicator_Help = lang.getText(sender, "Argument_AdvancedIndicator_Help");
		String advancedindicator_About = lang.getText(sender, "Argument_AdvancedIndicator_About");
		String advancedindicator_Reload = lang.getText(sender, "Argument_AdvancedIndicator_Reload");
		
		map.put("plugin", pluginPropertiesManager.getPluginProperties().getName());
		map.put("page", String.valueOf(page));
		map.put("maxpage", String.valueOf(maxPage));
		map.put("previous_page", String.valueOf(page - 1));
		map.put("next_page", String.valueOf(page + 1));
		map.put("text_previous_page", lang.getText(sender, "Help_Previous_Page"));
		map.put("text_next_page", lang.getText(sender, "Help_Next_Page"));
		map.put("tooltip_help", TextUtil.getJsonTooltip(lang.getText(sender, "Tooltip_AdvancedIndicator_Help")));
		map.put("tooltip_about", TextUtil.getJsonTooltip(lang.getText(sender, "Tooltip_AdvancedIndicator_About")));
		map.put("tooltip_reload", TextUtil.getJsonTooltip(lang.getText(sender, "Tooltip_AdvancedIndicator_Reload")));
		
		previousTooltip = TextUtil.placeholder(map, previousTooltip);
		nextTooltip = TextUtil.placeholder(map, nextTooltip);
		
		advancedindicator_Help = TextUtil.placeholder(map, advancedindicator_Help);
		advancedindicator_About = TextUtil.placeholder(map, advancedindicator_About);
		advancedindicator_Reload = TextUtil.placeholder(map, advancedindicator_Reload);
		
		// These keys are added only after the arrows are filled, so the header and page texts
		// receive arrows whose own placeholders are already resolved.
		map.put("previous", previousTooltip);
		map.put("next", nextTooltip);
		
		helpLeader = TextUtil.placeholder(map, helpLeader);
		helpPage = TextUtil.placeholder(map, helpPage);
		
		SenderUtil.sendMessage(sender, helpLeader);
		SenderUtil.sendMessage(sender, "");
		SenderUtil.sendMessage(sender, helpPage);
		
		// Any page other than 1 prints only the header and page lines, with no command entries.
		if (page == 1) {
			SenderUtil.sendMessage(sender, advancedindicator_Help);
			SenderUtil.sendMessage(sender, advancedindicator_About);
			SenderUtil.sendMessage(sender, advancedindicator_Reload);
		}
		
		SenderUtil.playSound(sender, SoundEnum.ENTITY_EXPERIENCE_ORB_PICKUP);
		// helpPage is sent a second time here, so the page line appears both above and below the
		// entries.
		SenderUtil.sendMessage(sender, helpPage);
		
		return true;
	}
}
