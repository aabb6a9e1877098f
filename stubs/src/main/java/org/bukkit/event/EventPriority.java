// Stand-in for the Bukkit API: the order in which handlers run, lowest first, MONITOR last.
package org.bukkit.event;

public enum EventPriority {
	LOWEST,
	LOW,
	NORMAL,
	HIGH,
	HIGHEST,
	MONITOR;
}
