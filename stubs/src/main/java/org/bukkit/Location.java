// Stand-in for the Bukkit API: a position in the server's one world.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

/**
 * Unlike Bukkit's Location, it holds no world, yaw or pitch, so distance never checks for
 * differing worlds.
 */
public class Location implements Cloneable {

	private double x, y, z;

	public Location(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getY() {
		return this.y;
	}

	public void setY(double y) {
		this.y = y;
	}

	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	public Location add(Vector vector) {
		return this.add(vector.getX(), vector.getY(), vector.getZ());
	}

	public double distance(Location other) {
		return Math.sqrt(Math.pow(this.x - other.x, 2) + Math.pow(this.y - other.y, 2) + Math.pow(this.z - other.z, 2));
	}

	public Block getBlock() {
		return new Block(Bukkit.getServer().getBlockType(this));
	}

	String getBlockKey() {
		return Math.floor(this.x) + "," + Math.floor(this.y) + "," + Math.floor(this.z);
	}

	@Override
	public Location clone() {
		return new Location(this.x, this.y, this.z);
	}

	@Override
	public String toString() {
		return String.format("(%.2f, %.2f, %.2f)", this.x, this.y, this.z);
	}
}
