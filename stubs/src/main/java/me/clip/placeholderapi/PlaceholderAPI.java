// Stand-in for the PlaceholderAPI plugin (stubs/): written from its callers, not the plugin's code.
// Hooks registered under an id answer %id_params% in texts.
package me.clip.placeholderapi;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.entity.Player;

public class PlaceholderAPI {

	private static final Pattern PLACEHOLDER = Pattern.compile("%([^%_]+)_([^%]+)%");
	private static final Map<String, PlaceholderHook> hooks = new HashMap<>();

	/** False when a hook already has that id. */
	public static boolean registerPlaceholderHook(String id, PlaceholderHook hook) {
		return hooks.putIfAbsent(id.toLowerCase(), hook) == null;
	}

	/** Each placeholder that a hook answers replaced; the others left as they were. */
	public static String setPlaceholders(Player player, String text) {
		final Matcher matcher = PLACEHOLDER.matcher(text);
		final StringBuilder result = new StringBuilder();
		while (matcher.find()) {
			final PlaceholderHook hook = hooks.get(matcher.group(1).toLowerCase());
			final String value = hook == null ? null : hook.onPlaceholderRequest(player, matcher.group(2));
			matcher.appendReplacement(result, Matcher.quoteReplacement(value == null ? matcher.group() : value));
		}
		return matcher.appendTail(result).toString();
	}
}
