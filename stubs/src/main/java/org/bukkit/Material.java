// Stand-in for the Bukkit API: the block types that the server's world holds.
package org.bukkit;

public enum Material {
	AIR,
	STONE,
	WATER,
	LAVA;
}
