// Stand-in for the MVdWPlaceholderAPI plugin (stubs/): written from its callers, not the plugin's code.
// Replacers registered for a placeholder, or for all that begin alike (ending in *), answer {placeholder}.
package be.maximvdw.placeholderapi;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class PlaceholderAPI {

	private static final Pattern PLACEHOLDER = Pattern.compile("\\{([^{}]+)\\}");
	private static final Map<String, PlaceholderReplacer> replacers = new LinkedHashMap<>();

	public static boolean registerPlaceholder(Plugin plugin, String placeholder, PlaceholderReplacer replacer) {
		return replacers.putIfAbsent(placeholder.toLowerCase(), replacer) == null;
	}

	/** Each placeholder that a replacer answers replaced; the others left as they were. */
	public static String replacePlaceholders(Player player, String text) {
		final Matcher matcher = PLACEHOLDER.matcher(text);
		final StringBuilder result = new StringBuilder();
		while (matcher.find()) {
			final String placeholder = matcher.group(1);
			String value = null;
			for (Map.Entry<String, PlaceholderReplacer> entry : replacers.entrySet()) {
				final String key = entry.getKey();
				if (value == null && (key.equals(placeholder.toLowerCase()) || key.endsWith("*") && placeholder.toLowerCase().startsWith(key.substring(0, key.length() - 1)))) {
					value = entry.getValue().onPlaceholderReplace(new PlaceholderReplaceEvent(player, placeholder));
				}
			}
			matcher.appendReplacement(result, Matcher.quoteReplacement(value == null ? matcher.group() : value));
		}
		return matcher.appendTail(result).toString();
	}
}
