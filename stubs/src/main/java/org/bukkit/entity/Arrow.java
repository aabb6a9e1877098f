// Stand-in for the Bukkit API: an arrow, critical when shot from a fully drawn bow.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.projectiles.ProjectileSource;

public class Arrow extends Projectile {

	private final boolean critical;

	public Arrow(Location location, ProjectileSource shooter, boolean critical) {
		super("Arrow", location, shooter);
		this.critical = critical;
	}

	public boolean isCritical() {
		return this.critical;
	}
}
