// Stand-in for the Bukkit API: a command by its name and aliases.
package org.bukkit.command;

import java.util.List;

public class Command {

	private final String name;
	private final List<String> aliases;

	protected Command(String name, List<String> aliases) {
		this.name = name;
		this.aliases = aliases;
	}

	/** True when the label names this command, in any case. */
	public boolean isLabel(String label) {
		return this.name.equalsIgnoreCase(label) || this.aliases.stream().anyMatch(label::equalsIgnoreCase);
	}
}
