// Stand-in for the Bukkit API: a player, with exp by Minecraft's level rule; it keeps what it was
// shown (chat, action bars, boss bars, sounds) so that the example can print it and tests read it.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class Player extends LivingEntity {

	/** A boss bar as the player sees it. */
	public record BossBar(String title, float progress, String color, String style) {
	}

	private final Set<String> permissions = new HashSet<>();
	private final List<String> messages = new ArrayList<>();
	private final List<String> actionBars = new ArrayList<>();
	private final Map<String, BossBar> bossBars = new LinkedHashMap<>();
	private final List<String> sounds = new ArrayList<>();
	private float exp;
	private int level;
	private boolean sneaking;
	private boolean onGround = true;
	private Vector velocity = new Vector(0, 0, 0);

	public Player(String name, Location location) {
		super(name, location, 20, 0);
	}

	/** The progress toward the next level, from 0 to 1. */
	public float getExp() {
		return this.exp;
	}

	/** The exp points that the current level needs. */
	public int getExpToLevel() {
		return this.level >= 31 ? 9 * this.level - 158 : this.level >= 16 ? 5 * this.level - 38 : 2 * this.level + 7;
	}

	public void giveExp(int amount) {
		double points = this.exp * this.getExpToLevel() + amount;
		while (points >= this.getExpToLevel()) {
			points -= this.getExpToLevel();
			this.level++;
		}
		this.exp = (float) (points / this.getExpToLevel());
	}

	public boolean isSneaking() {
		return this.sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public boolean isOnGround() {
		return this.onGround;
	}

	public void setOnGround(boolean onGround) {
		this.onGround = onGround;
	}

	public Vector getVelocity() {
		return this.velocity;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	public void addPermission(String permission) {
		this.permissions.add(permission.toLowerCase());
	}

	@Override
	public boolean hasPermission(String permission) {
		return this.permissions.contains(permission.toLowerCase());
	}

	@Override
	public void sendMessage(String message) {
		this.messages.add(message);
	}

	public List<String> getMessages() {
		return this.messages;
	}

	public void sendActionBar(String message) {
		this.actionBars.add(message);
	}

	public List<String> getActionBars() {
		return this.actionBars;
	}

	public void showBossBar(String id, BossBar bossBar) {
		this.bossBars.put(id, bossBar);
	}

	public void removeBossBar(String id) {
		this.bossBars.remove(id);
	}

	public Map<String, BossBar> getBossBars() {
		return this.bossBars;
	}

	public void playSound(Location location, String sound, float volume, float pitch) {
		this.sounds.add(sound);
	}

	public List<String> getSounds() {
		return this.sounds;
	}
}
