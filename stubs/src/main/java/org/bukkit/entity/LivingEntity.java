// Stand-in for the Bukkit API: a living entity, with health and the exp it drops when a player kills it.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.projectiles.ProjectileSource;

public class LivingEntity extends Entity implements ProjectileSource {

	private final double maxHealth;
	private final int expReward;
	private double health;
	private Player killer;

	public LivingEntity(String name, Location location, double maxHealth, int expReward) {
		super(name, location);
		this.maxHealth = maxHealth;
		this.health = maxHealth;
		this.expReward = expReward;
	}

	public double getHealth() {
		return this.health;
	}

	public void setHealth(double health) {
		this.health = health;
	}

	public double getMaxHealth() {
		return this.maxHealth;
	}

	public int getExpReward() {
		return this.expReward;
	}

	public Location getEyeLocation() {
		return this.getLocation().add(0, 1.62, 0);
	}

	public Player getKiller() {
		return this.killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}
}
