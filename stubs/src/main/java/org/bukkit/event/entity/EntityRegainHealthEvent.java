// Stand-in for the Bukkit API: an entity regains health.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class EntityRegainHealthEvent extends Event implements Cancellable {

	public enum RegainReason {
		REGEN,
		SATIATED,
		EATING,
		ENDER_CRYSTAL,
		MAGIC,
		MAGIC_REGEN,
		WITHER_SPAWN,
		WITHER,
		CUSTOM;
	}

	private final Entity entity;
	/**
	 * Fixed here: the stub has no setAmount, whereas Bukkit lets a listener change the amount
	 * healed.
	 */
	private final double amount;
	private final RegainReason regainReason;
	private boolean cancelled;

	public EntityRegainHealthEvent(Entity entity, double amount, RegainReason regainReason) {
		this.entity = entity;
		this.amount = amount;
		this.regainReason = regainReason;
	}

	public Entity getEntity() {
		return this.entity;
	}

	public double getAmount() {
		return this.amount;
	}

	public RegainReason getRegainReason() {
		return this.regainReason;
	}

	@Override
	public boolean isCancelled() {
		return this.cancelled;
	}

	@Override
	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
