/*
 * Starts a server over a temporary plugin folder that already holds a user's placeholder.yml, then
 * checks a first enable. It checks that the bundled files are saved, that the existing file is
 * read rather than overwritten, and the locale. It also checks that the commands, listeners and
 * scheduled tasks are in place. The test builds its own TestServer because the folder has to be
 * seeded before the plugin enables.
 */
package com.torvovan.advancedindicator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvovan.advancedindicator.config.ConfigManager;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;

class StartTest {

	@Test
	void enabledPluginSavesAndReadsItsFilesAndRegistersItsParts() throws Exception {
		File pluginFolder = Files.createTempDirectory("plugins").toFile();
		File dataFolder = new File(pluginFolder, "AdvancedIndicator");
		dataFolder.mkdirs();
		// A file that the user already has is read, not replaced by the bundled copy
		Files.writeString(new File(dataFolder, "placeholder.yml").toPath(), "Prefix: '[Mine]'\n");

		TestServer test = new TestServer(pluginFolder, TestServer.ALL);
		Server server = test.server;

		// Each of these four bundled files must be written on first start.
		for (String file : List.of("data.yml", "config.yml", "language.yml", "command.yml")) {
			assertTrue(new File(dataFolder, file).isFile(), file);
		}
		// The user's prefix is read in place of the bundled one.
		assertEquals("[Mine]", test.plugin.getCoreManager().getPlaceholderManager().getValue("Prefix"));
		assertEquals("en", ConfigManager.getInstance().getLocale());

		assertTrue(server.dispatchCommand(server.getConsoleSender(), "AdvancedIndicator about"));
		// The about output uses the user's prefix, so placeholder values reach command messages.
		assertTrue(server.getConsoleSender().getMessages().contains("[Mine] Version\u00A7f: \u00A7c1.3.2"));
		// Tab completion lists the subcommands in this order.
		assertEquals(List.of("Help", "About", "Reload"), server.tabComplete(server.getConsoleSender(), "AdvancedIndicator "));

		// Simple class names collected into a set make the check independent of registration
		// order.
		Set<String> listeners = server.getPluginManager().getListeners(test.plugin).stream().map(listener -> listener.getClass().getSimpleName()).collect(Collectors.toSet());
		assertEquals(Set.of("DamageListener", "EntityDeathListener", "RegainHealthListener", "PlayerExpChangeListener", "PlayerInteractListener", "CombatCriticalListener"), listeners);
		// After the two ticks of setup, the plugin owns exactly three pending tasks.
		assertEquals(3, server.getScheduler().getPendingTasks().stream().filter(task -> task.getOwner() == test.plugin).count());
	}
}
