// Stand-in for the Bukkit API: a value that a plugin fixes on an entity.
package org.bukkit.metadata;

public class MetadataValue {

	private final Object value;

	public MetadataValue(Object value) {
		this.value = value;
	}

	public Object value() {
		return this.value;
	}
}
