// Stand-in for the Bukkit API: the server's console, which holds every permission and keeps what it was sent.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class ConsoleCommandSender implements CommandSender {

	private final List<String> messages = new ArrayList<>();

	@Override
	public String getName() {
		return "CONSOLE";
	}

	@Override
	public void sendMessage(String message) {
		this.messages.add(message);
	}

	@Override
	public boolean hasPermission(String permission) {
		return true;
	}

	public List<String> getMessages() {
		return this.messages;
	}
}
