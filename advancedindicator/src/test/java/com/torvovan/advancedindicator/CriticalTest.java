/*
 * Checks how critical hits show in the attacker's action bar when MyItems is present. Firing a
 * CombatCriticalDamageEvent for a player marks that player's next hit as critical, whether the hit
 * is by hand or by an arrow the player shot. Both tests share one server that is built once. Each
 * test reads the last action bar after a six-point hit on a new 20-health zombie. The second test
 * also shows that, with MyItems present, a falling player or an arrow's own critical flag doesn't
 * make a hit critical.
 */
package com.torvovan.advancedindicator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import api.praya.myitems.builder.event.CombatCriticalDamageEvent;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Critical hits on a server with MyItems, where only its critical event makes one. */
class CriticalTest {

	/**
	 * Shared by both tests and never reset, so each test makes its own player and zombies.
	 */
	private static TestServer test;
	private static Server server;

	@BeforeAll
	static void start() throws Exception {
		// The full plugin set includes MyItems, which the critical rule in these tests depends on.
		test = new TestServer(TestServer.ALL);
		server = test.server;
	}

	/** The action bar that the player sees for a hit by the damager, the player or its arrow. */
	private static String hit(Player player, Entity damager) {
		// A direct hit by the player counts as ENTITY_ATTACK, and any other damager, such as an
		// arrow, as PROJECTILE.
		server.damage(test.zombie(20), damager, damager == player ? DamageCause.ENTITY_ATTACK : DamageCause.PROJECTILE, 6);
		// The player keeps every bar it was sent, so the newest is last; this throws if no bar was
		// shown.
		return player.getActionBars().get(player.getActionBars().size() - 1);
	}

	@Test
	void criticalEventMakesTheAttackersNextHitCriticalOnce() {
		Player player = test.player();
		server.getPluginManager().callEvent(new CombatCriticalDamageEvent(player));

		// List.of runs the two hits left to right: only the first carries the critical prefix, so
		// one event marks one hit.
		assertEquals(List.of("\u00A74Critical \u00A7c-6.0 \u00A77to \u00A7fZombie", "\u00A7c-6.0 \u00A77to \u00A7fZombie"), List.of(hit(player, player), hit(player, player)));
	}

	@Test
	void onlyAnUncancelledCriticalEventCountsAlsoForTheShootersArrow() {
		Player player = test.player();
		player.setOnGround(false);
		// A falling, airborne player, which the bare server treats as critical, here gives a plain
		// hit.
		player.setVelocity(new Vector(0, -0.3, 0));
		CombatCriticalDamageEvent cancelled = new CombatCriticalDamageEvent(player);
		cancelled.setCancelled(true);
		server.getPluginManager().callEvent(cancelled);

		assertEquals("\u00A7c-6.0 \u00A77to \u00A7fZombie", hit(player, player));
		// The arrow's critical flag is set, yet the hit stays plain.
		assertEquals("\u00A7c-6.0 \u00A77to \u00A7fZombie", hit(player, new Arrow(new Location(1, 65, 0), player, true)));

		server.getPluginManager().callEvent(new CombatCriticalDamageEvent(player));
		// After an uncancelled event, even an arrow without the flag hits critically for its
		// shooter.
		assertEquals("\u00A74Critical \u00A7c-6.0 \u00A77to \u00A7fZombie", hit(player, new Arrow(new Location(1, 65, 0), player, false)));
	}
}
