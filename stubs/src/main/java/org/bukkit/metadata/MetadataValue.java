// Stand-in for the Bukkit API: a value that a plugin fixes on an entity.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class MetadataValue {

	private final Plugin owningPlugin;
	private final Object value;

	public MetadataValue(Plugin owningPlugin, Object value) {
		this.owningPlugin = owningPlugin;
		this.value = value;
	}

	public Plugin getOwningPlugin() {
		return this.owningPlugin;
	}

	public Object value() {
		return this.value;
	}
}
