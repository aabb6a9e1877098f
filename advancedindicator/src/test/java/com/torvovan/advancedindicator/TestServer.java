package com.torvovan.advancedindicator;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;
import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Collection;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

/**
 * The host's part for a test class: the stand-in server with the named stand-in plugins, and this
 * plugin loaded from target/classes through its plugin.yml, enabled and set up. Each test class runs
 * in a JVM of its own, since the plugin's ConfigManager is bound to the first plugin that asks.
 */
final class TestServer {

	static final String[] ALL = { "AgarthaLib", "HolographicDisplays", "PlaceholderAPI", "MVdWPlaceholderAPI", "MyItems" };
	static final String[] BARE = { "AgarthaLib", "HolographicDisplays" };
	static final String INFORMATION = "AdvancedIndicator Information";

	final Server server;
	final AdvancedIndicatorPlugin plugin;

	TestServer(File pluginFolder, String... plugins) throws Exception {
		this.server = new Server(pluginFolder);
		for (String name : plugins) {
			this.server.getPluginManager().addPlugin(name);
		}
		this.plugin = (AdvancedIndicatorPlugin) this.server.getPluginManager().loadPlugin(new File("target/classes"));
		this.server.getPluginManager().enablePlugin(this.plugin);
		this.server.tick(2);
	}

	TestServer(String... plugins) throws Exception {
		this(Files.createTempDirectory("plugins").toFile(), plugins);
	}

	Player player(String... permissions) {
		Player player = this.server.addPlayer("Steve", new Location(0, 64, 0));
		for (String permission : permissions) {
			player.addPermission("AdvancedIndicator.Command." + permission);
		}
		return player;
	}

	LivingEntity zombie(double health) {
		LivingEntity zombie = new LivingEntity("Zombie", new Location(2, 64, 0), 20, 5);
		zombie.setHealth(health);
		return zombie;
	}

	Collection<Hologram> holograms() {
		return HologramsAPI.getHolograms(this.server.getPluginManager().getPlugin("AgarthaLib"));
	}

	List<String> hologramLines() {
		return this.holograms().stream().flatMap(hologram -> hologram.getLines().stream()).toList();
	}

	/** The information bar that the player sees, or null. */
	static Player.BossBar bar(Player player) {
		return player.getBossBars().get(INFORMATION);
	}

	/** Rewrites a text of one of the plugin's files on disk. */
	void write(String file, String text, String replacement) throws IOException {
		Path path = this.plugin.getDataFolder().toPath().resolve(file);
		String content = Files.readString(path);
		if (!content.contains(text)) {
			throw new IllegalArgumentException(text);
		}
		Files.writeString(path, content.replace(text, replacement));
	}

	/** Rewrites a text of one of the plugin's files on disk, then reloads as the console. */
	void edit(String file, String text, String replacement) throws IOException {
		this.write(file, text, replacement);
		this.reload();
	}

	/** Removes the holograms and puts the plugin's files back to their bundled copies, then reloads. */
	void reset() throws IOException {
		this.plugin.getHologramModule().getRegistry().removeAllHolograms();
		for (String file : new String[] { "config.yml", "language.yml", "placeholder.yml", "command.yml" }) {
			Files.copy(Path.of("target/classes", file), this.plugin.getDataFolder().toPath().resolve(file), StandardCopyOption.REPLACE_EXISTING);
		}
		this.reload();
	}

	private void reload() {
		this.server.dispatchCommand(this.server.getConsoleSender(), "AdvancedIndicator reload");
	}
}
