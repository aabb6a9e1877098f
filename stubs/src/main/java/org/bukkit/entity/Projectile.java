// Stand-in for the Bukkit API: a projectile and who shot it.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.projectiles.ProjectileSource;

public class Projectile extends Entity {

	private final ProjectileSource shooter;

	public Projectile(String name, Location location, ProjectileSource shooter) {
		super(name, location);
		this.shooter = shooter;
	}

	public ProjectileSource getShooter() {
		return this.shooter;
	}
}
