// Stand-in for the AgarthaLib library (stubs/): written from this plugin's calls, not the library's code.
// A text to send, with {placeholders} filled as it goes.
package core.praya.agarthalib.builder.message;

import core.praya.agarthalib.utility.SenderUtil;
import core.praya.agarthalib.utility.TextUtil;

import org.bukkit.command.CommandSender;

public class MessageBuild {

	private final String text;

	public MessageBuild(String text) {
		this.text = text;
	}

	public void sendMessage(CommandSender sender) {
		SenderUtil.sendMessage(sender, this.text);
	}

	public void sendMessage(CommandSender sender, String key, String value) {
		SenderUtil.sendMessage(sender, TextUtil.placeholder(this.text, key, value));
	}
}
