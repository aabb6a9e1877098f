// Stand-in for the PlaceholderAPI plugin (stubs/): written from its callers, not the plugin's code.
// What answers the placeholders of one id.
package me.clip.placeholderapi;

import org.bukkit.entity.Player;

public abstract class PlaceholderHook {

	/** The value of the placeholder's params, or null to leave it. */
	public abstract String onPlaceholderRequest(Player player, String params);
}
