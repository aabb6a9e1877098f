// Stand-in for the AgarthaLib library (stubs/): written from this plugin's calls, not the library's code.
// Metadata on entities, and cooldowns kept as metadata that hold the time they end.
package core.praya.agarthalib.utility;

import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.metadata.MetadataValue;

public class MetadataUtil {

	public static MetadataValue createMetadata(Object value) {
		return new MetadataValue(value);
	}

	public static boolean hasMetadata(Entity entity, String id) {
		return entity.hasMetadata(id);
	}

	public static void removeMetadata(Entity entity, String id) {
		entity.removeMetadata(id, PluginUtil.getPlugin("AgarthaLib"));
	}

	/** Starts a cooldown of that many milliseconds. */
	public static void setCooldown(Entity entity, String id, long cooldown) {
		entity.setMetadata(id, createMetadata(System.currentTimeMillis() + cooldown));
	}

	/** True once the cooldown has run out, or when there is none. */
	public static boolean isExpired(Entity entity, String id) {
		List<MetadataValue> values = entity.getMetadata(id);
		return values.isEmpty() || !(values.get(0).value() instanceof Long) || System.currentTimeMillis() >= (Long) values.get(0).value();
	}
}
