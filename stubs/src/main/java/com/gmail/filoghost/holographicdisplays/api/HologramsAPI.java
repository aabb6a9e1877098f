// Stand-in for the HolographicDisplays plugin's API (stubs/): written from its callers, not the plugin's code.
// It makes holograms and keeps those of each plugin that stand.
package com.gmail.filoghost.holographicdisplays.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.plugin.Plugin;

public class HologramsAPI {

	private static final Map<Plugin, List<Hologram>> holograms = new HashMap<>();

	public static Hologram createHologram(Plugin plugin, Location location) {
		final Hologram hologram = new Hologram(location, holograms.computeIfAbsent(plugin, key -> new ArrayList<>()));
		holograms.get(plugin).add(hologram);
		return hologram;
	}

	public static Collection<Hologram> getHolograms(Plugin plugin) {
		return new ArrayList<>(holograms.getOrDefault(plugin, List.of()));
	}
}
