// Stand-in for the Bukkit API: a configuration read from YAML, through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration configuration = new YamlConfiguration();
		Object root = new Yaml().load(reader);
		if (root instanceof Map) {
			((Map<?, ?>) root).forEach((key, value) -> configuration.set(String.valueOf(key), value));
		}
		return configuration;
	}

	public static YamlConfiguration loadConfiguration(File file) {
		try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			return loadConfiguration(reader);
		} catch (IOException exception) {
			// A read failure throws here; Bukkit logs it and returns an empty configuration.
			throw new UncheckedIOException(exception);
		}
	}
}
