// Stand-in for the AgarthaLib library (stubs/): written from this plugin's calls, not the library's code.
// Messages and sounds to whoever sent a command. A message may hold parts written
// ||text||ttp: tooltip||cmd: /command||: a player gets it as a chat component in JSON, the console as text.
package core.praya.agarthalib.utility;

import core.praya.agarthalib.enums.branch.SoundEnum;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SenderUtil {

	public static void sendMessage(CommandSender sender, String message) {
		message = TextUtil.colorful(message);
		if (!message.contains("||")) {
			sender.sendMessage(message);
			return;
		}
		final StringBuilder text = new StringBuilder();
		final StringBuilder json = new StringBuilder();
		for (String part : message.split("\\|\\|")) {
			if (part.startsWith("ttp: ") && json.length() > 0) {
				json.insert(json.length() - 1, ",\"hoverEvent\":{\"action\":\"show_text\",\"value\":" + quote(part.substring(5)) + "}");
			} else if (part.startsWith("cmd: ") && json.length() > 0) {
				json.insert(json.length() - 1, ",\"clickEvent\":{\"action\":\"run_command\",\"value\":" + quote(part.substring(5)) + "}");
			} else if (!part.isEmpty()) {
				text.append(part);
				json.append(json.length() > 0 ? "," : "").append("{\"text\":").append(quote(part)).append("}");
			}
		}
		sender.sendMessage(sender instanceof Player ? "[" + json + "]" : text.toString());
	}

	public static void playSound(CommandSender sender, SoundEnum sound) {
		if (sender instanceof Player) {
			final Player player = (Player) sender;
			player.playSound(player.getLocation(), sound.name(), 1F, 1F);
		}
	}

	private static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
	}
}
