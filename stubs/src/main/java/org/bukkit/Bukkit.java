// Stand-in for the Bukkit API of the Minecraft server that hosts the plugin: the one running server.
package org.bukkit;

public final class Bukkit {

	private static Server server;

	public static Server getServer() {
		return server;
	}

	static void setServer(Server server) {
		Bukkit.server = server;
	}
}
