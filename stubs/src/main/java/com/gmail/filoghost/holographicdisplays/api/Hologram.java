// Stand-in for the HolographicDisplays plugin's API (stubs/): written from its callers, not the plugin's code.
// Floating lines of text at a location.
package com.gmail.filoghost.holographicdisplays.api;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

public class Hologram {

	private final List<String> lines = new ArrayList<>();
	private final List<Hologram> standing;
	private Location location;
	private boolean deleted;

	Hologram(Location location, List<Hologram> standing) {
		this.location = location.clone();
		this.standing = standing;
	}

	public void appendTextLine(String text) {
		this.lines.add(text);
	}

	public List<String> getLines() {
		return this.lines;
	}

	public Location getLocation() {
		return this.location.clone();
	}

	public void teleport(Location location) {
		this.location = location.clone();
	}

	public void delete() {
		this.deleted = true;
		this.standing.remove(this);
	}

	public boolean isDeleted() {
		return this.deleted;
	}
}
