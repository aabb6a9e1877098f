// Stand-in for the Bukkit API: an entity of the server's world, with its metadata; as in Bukkit, it is a
// command sender, one that ignores messages and holds no permission.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;

public class Entity implements CommandSender {

	private final UUID uniqueId = UUID.randomUUID();
	private final String name;
	private final Location location;
	private final Map<String, MetadataValue> metadata = new HashMap<>();

	public Entity(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public UUID getUniqueId() {
		return this.uniqueId;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public void sendMessage(String message) {
	}

	@Override
	public boolean hasPermission(String permission) {
		return false;
	}

	public Location getLocation() {
		return this.location.clone();
	}

	public void setMetadata(String key, MetadataValue value) {
		this.metadata.put(key, value);
	}

	public List<MetadataValue> getMetadata(String key) {
		return this.metadata.containsKey(key) ? List.of(this.metadata.get(key)) : List.of();
	}

	public boolean hasMetadata(String key) {
		return this.metadata.containsKey(key);
	}

	public void removeMetadata(String key, Plugin owningPlugin) {
		this.metadata.remove(key);
	}
}
