/*
 * Checks the AdvancedIndicator command and its tab completion on a shared TestServer, comparing
 * the sent messages and the sounds played. The names passed to test.player act as the subcommands
 * that player may use, and a player given no names is refused each one. The console sender lives
 * across tests, so its messages are cleared before each test.
 */
package com.torvovan.advancedindicator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvovan.advancedindicator.config.ConfigManager;

import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommandTest {

	/**
	 * The placeholder file's prefix in colour form, which starts every line of the About output.
	 */
	private static final String PREFIX = "\u00A76[\u00A7eAdvancedIndicator\u00A76] ";
	private static TestServer test;
	private static Server server;

	@BeforeAll
	static void start() throws Exception {
		test = new TestServer(TestServer.ALL);
		server = test.server;
	}

	@BeforeEach
	void reset() throws Exception {
		test.reset();
		// Players are new in each test, but the console is one object, so its messages would
		// otherwise build up.
		server.getConsoleSender().getMessages().clear();
	}

	@Test
	void helpPageListsTheCommandsBetweenTwoPageLines() {
		Player player = test.player("Help");

		server.dispatchCommand(player, "AdvancedIndicator help 1");

		List<String> messages = player.getMessages();
		// Seven lines: the header, a blank line, the page line, the three command lines, and the
		// page line again.
		assertEquals(7, messages.size());
		assertEquals("\u00A77=-=-=-=-=-= \u00A76AdvancedIndicator Help \u00A77=-=-=-=-=-=", messages.get(0));
		assertEquals("", messages.get(1));
		assertTrue(messages.get(2).contains("{\"text\":\" \u00A77Page \u00A761\u00A77/\u00A761 \"}"), messages.get(2));
		// Even on page 1 of 1, the page line links one page down to 0 and one page up to 2.
		assertTrue(messages.get(2).contains("\"value\":\"/AdvancedIndicator help 0\"") && messages.get(2).contains("\"value\":\"/AdvancedIndicator help 2\""));
		assertTrue(messages.get(3).contains("/AdvancedIndicator Help") && messages.get(3).contains("Shows the commands of AdvancedIndicator."));
		assertTrue(messages.get(4).contains("/AdvancedIndicator About") && messages.get(4).contains("Shows what this plugin is."));
		assertTrue(messages.get(5).contains("/AdvancedIndicator Reload") && messages.get(5).contains("Reads the plugin's files again."));
		assertEquals(messages.get(2), messages.get(6));
		assertEquals(List.of("ENTITY_EXPERIENCE_ORB_PICKUP"), player.getSounds());
	}

	@Test
	void anyPageIsShownAsPageOne() {
		// A page past the end, a negative page and a non-numeric page all still give page 1 of 1.
		for (String page : List.of("5", "-3", "two")) {
			Player player = test.player("Help");

			server.dispatchCommand(player, "AdvancedIndicator Help " + page);

			assertEquals(7, player.getMessages().size(), page);
			assertTrue(player.getMessages().get(2).contains("Page \u00A761\u00A77/\u00A761"), page);
		}
	}

	@Test
	void helpWithoutPageGivesTheUsageLineWithItsTooltip() {
		// A bare command and help without a page both give only the usage line, whose click runs
		// help page 1.
		for (String command : List.of("AdvancedIndicator", "AdvancedIndicator help")) {
			Player player = test.player("Help");

			server.dispatchCommand(player, command);

			assertEquals(List.of("[{\"text\":\"\u00A76/AdvancedIndicator Help \u00A77[Page]\","
					+ "\"hoverEvent\":{\"action\":\"show_text\",\"value\":\"\u00A77Shows the commands of AdvancedIndicator.\"},"
					+ "\"clickEvent\":{\"action\":\"run_command\",\"value\":\"/AdvancedIndicator Help 1\"}}]"), player.getMessages());
			assertEquals(List.of("ENTITY_BLAZE_DEATH"), player.getSounds());
		}
	}

	@Test
	void eachSubcommandWithoutItsPermissionNamesThePermission() {
		for (String subcommand : List.of("Help", "About", "Reload")) {
			Player player = test.player();

			server.dispatchCommand(player, "AdvancedIndicator " + subcommand + " 1");

			// The missing node is AdvancedIndicator.Command followed by the subcommand's name as
			// written in the file.
			assertEquals(List.of("\u00A7cYou lack the permission \u00A76AdvancedIndicator.Command." + subcommand + "\u00A7c."), player.getMessages());
			assertEquals(List.of("ENTITY_BLAZE_DEATH"), player.getSounds());
		}
	}

	@Test
	void aboutShowsThePluginsPropertiesUnderThePrefix() {
		ConsoleCommandSender console = server.getConsoleSender();

		server.dispatchCommand(console, "AdvancedIndicator about");

		// Ten lines, each with the prefix. The Author line is the first of the description's
		// authors.
		assertEquals(List.of(
				PREFIX + "\u00A77=-=-=-=-=-=-= \u00A76About\u00A77 =-=-=-=-=-=-=",
				PREFIX,
				PREFIX + "Plugin\u00A7f: \u00A7cAdvancedIndicator",
				PREFIX + "Type\u00A7f: \u00A7cFree",
				PREFIX + "Version\u00A7f: \u00A7c1.3.2",
				PREFIX + "Author\u00A7f: \u00A7cTorvovan",
				PREFIX + "Developer\u00A77:",
				PREFIX + "\u00A77\u00A7l\u27A8 \u00A7dTorvovan",
				PREFIX,
				PREFIX + "\u00A77=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-="), console.getMessages());
	}

	@Test
	void reloadReadsTheFilesAgain() throws Exception {
		Player player = test.player("About", "Reload");
		test.write("placeholder.yml", "&6[&eAdvancedIndicator&6]", "[AI]");
		test.write("language.yml", "Unknown subcommand.", "No such subcommand.");
		// The three files change on disk only. The reload must read them before about and the
		// unknown subcommand show the new texts.
		test.write("config.yml", "Enable_Instant: true", "Enable_Instant: false");

		server.dispatchCommand(player, "AdvancedIndicator reload");
		server.dispatchCommand(player, "AdvancedIndicator about");
		server.dispatchCommand(player, "AdvancedIndicator nothing");

		assertEquals("\u00A7aAdvancedIndicator has read its files again.", player.getMessages().get(0));
		assertEquals("[AI] Type\u00A7f: \u00A7cFree", player.getMessages().get(4));
		assertTrue(player.getMessages().get(player.getMessages().size() - 1).startsWith("\u00A7cNo such subcommand."));
		assertFalse(ConfigManager.getInstance().isEnableInstant());
		assertEquals("ENTITY_EXPERIENCE_ORB_PICKUP", player.getSounds().get(0));
	}

	@Test
	void reloadWithoutPermissionReadsNothing() throws Exception {
		Player player = test.player("About");
		test.write("placeholder.yml", "&6[&eAdvancedIndicator&6]", "[AI]");

		server.dispatchCommand(player, "AdvancedIndicator reload");
		server.dispatchCommand(player, "AdvancedIndicator about");

		assertEquals("\u00A7cYou lack the permission \u00A76AdvancedIndicator.Command.Reload\u00A7c.", player.getMessages().get(0));
		// The old prefix shows that the refused reload left placeholder.yml unread.
		assertTrue(player.getMessages().get(1).startsWith(PREFIX));
	}

	@Test
	void unknownSubcommandIsInvalid() {
		Player player = test.player("Help", "About", "Reload");

		server.dispatchCommand(player, "AdvancedIndicator nothing");

		assertEquals(List.of("\u00A7cUnknown subcommand. See \u00A76/AdvancedIndicator Help\u00A7c."), player.getMessages());
		assertEquals(List.of("ENTITY_BLAZE_DEATH"), player.getSounds());
	}

	@Test
	void subcommandIsKnownInAnyCaseByEachOfItsNames() {
		for (String name : List.of("ABOUT", "info", "About")) {
			ConsoleCommandSender console = server.getConsoleSender();
			console.getMessages().clear();

			server.dispatchCommand(console, "advancedindicator " + name);

			assertEquals(PREFIX + "Type\u00A7f: \u00A7cFree", console.getMessages().get(3), name);
		}
		// "rl" is another name the file gives Reload.
		server.dispatchCommand(server.getConsoleSender(), "AdvancedIndicator rl");
		assertEquals("\u00A7aAdvancedIndicator has read its files again.", server.getConsoleSender().getMessages().get(server.getConsoleSender().getMessages().size() - 1));
	}

	@Test
	void tabCompletionOffersTheHeldSubcommandsForTheFirstArgumentOnly() {
		Player player = test.player("Help", "Reload");

		// Only subcommands the player may use are offered. "rE" matches Reload in any case, and
		// nothing is offered once a second argument starts.
		assertEquals(List.of("Help", "Reload"), server.tabComplete(player, "AdvancedIndicator "));
		assertEquals(List.of("Reload"), server.tabComplete(player, "AdvancedIndicator rE"));
		assertEquals(List.of(), server.tabComplete(player, "AdvancedIndicator Help "));
		assertEquals(List.of(), server.tabComplete(test.player(), "AdvancedIndicator "));
		// One click sound for each of this player's three completion calls, including the one that
		// offered nothing.
		assertEquals(List.of("BLOCK_WOOD_BUTTON_CLICK_ON", "BLOCK_WOOD_BUTTON_CLICK_ON", "BLOCK_WOOD_BUTTON_CLICK_ON"), player.getSounds());
	}
}
