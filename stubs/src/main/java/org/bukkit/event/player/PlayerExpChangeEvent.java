// Stand-in for the Bukkit API: a player is about to gain the exp of an orb.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerExpChangeEvent extends Event {

	private final Player player;
	private final int amount;

	public PlayerExpChangeEvent(Player player, int amount) {
		this.player = player;
		this.amount = amount;
	}

	public Player getPlayer() {
		return this.player;
	}

	public int getAmount() {
		return this.amount;
	}
}
