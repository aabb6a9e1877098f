// Stand-in for the Bukkit API: what a plugin's plugin.yml says of it.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

	private final Map<String, Object> map;

	public PluginDescriptionFile(InputStream stream) {
		// Nothing is checked here; Bukkit rejects a plugin.yml that lacks a name, version or main
		// class.
		this.map = new Yaml().load(stream);
	}

	public PluginDescriptionFile(String name) {
		this.map = Map.of("name", name, "version", "1.0");
	}

	public String getName() {
		return (String) this.map.get("name");
	}

	public String getVersion() {
		return String.valueOf(this.map.get("version"));
	}

	public String getMain() {
		return (String) this.map.get("main");
	}

	public String getWebsite() {
		return (String) this.map.get("website");
	}

	/** The author, then the authors. */
	@SuppressWarnings("unchecked")
	public List<String> getAuthors() {
		List<String> authors = new ArrayList<>();
		if (this.map.get("author") != null) {
			authors.add((String) this.map.get("author"));
		}
		authors.addAll((List<String>) this.map.getOrDefault("authors", List.of()));
		return authors;
	}

	@SuppressWarnings("unchecked")
	public List<String> getDepend() {
		return (List<String>) this.map.getOrDefault("depend", List.of());
	}

	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		return (Map<String, Map<String, Object>>) this.map.getOrDefault("commands", Map.of());
	}
}
