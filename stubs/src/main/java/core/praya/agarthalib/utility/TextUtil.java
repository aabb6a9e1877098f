// Stand-in for the AgarthaLib library (stubs/): written from this plugin's calls, not the library's code.
// Texts: {placeholders}, & colour codes, tooltips, argument lists and PlaceholderAPI's placeholders.
package core.praya.agarthalib.utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;

public class TextUtil {

	/** Each {key} of the map replaced by its value. */
	public static String placeholder(Map<String, String> map, String text) {
		for (Map.Entry<String, String> entry : map.entrySet()) {
			text = placeholder(text, entry.getKey(), entry.getValue());
		}
		return text;
	}

	public static List<String> placeholder(Map<String, String> map, List<String> list) {
		final List<String> texts = new ArrayList<>();
		list.forEach(text -> texts.add(placeholder(map, text)));
		return texts;
	}

	public static String placeholder(String text, String key, String value) {
		return text.replace("{" + key + "}", String.valueOf(value));
	}

	/** The & colour codes turned into the section sign. */
	public static String colorful(String text) {
		return text.replaceAll("&([0-9a-fk-orA-FK-OR])", "\u00A7$1");
	}

	public static List<String> colorful(List<String> list) {
		final List<String> texts = new ArrayList<>();
		list.forEach(text -> texts.add(colorful(text)));
		return texts;
	}

	/** A text fit for a tooltip part of a message: coloured, without the parts' separator. */
	public static String getJsonTooltip(String text) {
		return colorful(text).replace("||", "|");
	}

	/** The arguments from the given position on, counted from 1. */
	public static String[] pressList(String[] args, int position) {
		return Arrays.copyOfRange(args, Math.min(position - 1, args.length), args.length);
	}

	/** PlaceholderAPI's placeholders filled, when the server has that plugin. */
	public static String hookPlaceholderAPI(Player player, String text) {
		return PluginUtil.getPlugin("PlaceholderAPI") != null ? PlaceholderAPI.setPlaceholders(player, text) : text;
	}
}
