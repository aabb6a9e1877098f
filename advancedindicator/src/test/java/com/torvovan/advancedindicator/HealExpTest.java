/*
 * Tests heal indicators, the exp shown when a player kills something, and the exp bars shown when
 * exp is picked up, all on the bare server. Heals go through server.heal with a regain reason.
 * Kills are six-point hits on a 5-health zombie, which leaves 5 exp. Before each test, the
 * plugin's files and holograms are reset and the server's exp orb list is cleared, so orb checks
 * count only that test's drops.
 */
package com.torvovan.advancedindicator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import api.praya.advancedindicator.builder.indicator.IndicatorMarker;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent.RegainReason;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Heal indicators, the exp of a kill and exp gains. */
class HealExpTest {

	private static TestServer test;
	private static Server server;

	@BeforeAll
	static void start() throws Exception {
		test = new TestServer(TestServer.BARE);
		server = test.server;
	}

	@BeforeEach
	void reset() throws Exception {
		test.reset();
		// Orbs pile up across tests unless cleared.
		server.getExpOrbs().clear();
	}

	@Test
	void healShowsHologramAndBarsToThoseMarkingTheTargetAndRefreshesTheirMarker() throws Exception {
		Player watcher = test.player();
		Player other = test.player();
		LivingEntity zombie = test.zombie(10);
		IndicatorMarker marker = new IndicatorMarker(watcher, zombie);
		marker.register();
		// The short duration of 1, with the marker still active after the 100 ms sleep, shows that
		// the heal refreshed the marker.
		marker.setDuration(1);
		new IndicatorMarker(other, test.zombie(20)).register();

		// Health 10 plus 5 is 15, so the progress is 15/20 = 0.75.
		server.heal(zombie, 5, RegainReason.REGEN);

		assertEquals(List.of("\u00A7a+5.0"), test.hologramLines());
		assertEquals(new Player.BossBar("\u00A7fZombie \u00A7c15.0\u00A77/\u00A7c20.0 \u00A7a(5.0)", 0.75F, "GREEN", "NOTCHED_10"), TestServer.bar(watcher));
		assertEquals(List.of("\u00A7a5.0 \u00A77to \u00A7fZombie"), watcher.getActionBars());
		assertTrue(other.getBossBars().isEmpty() && other.getActionBars().isEmpty());
		Thread.sleep(100);
		assertTrue(marker.isActive());
	}

	@Test
	void healthAfterTheHealIsCappedAtTheMaximum() {
		Player watcher = test.player();
		LivingEntity zombie = test.zombie(18);
		new IndicatorMarker(watcher, zombie).register();

		// Health 18 plus 5 is capped at 20, but the text still shows the full 5.0 heal.
		server.heal(zombie, 5, RegainReason.EATING);

		assertEquals("\u00A7fZombie \u00A7c20.0\u00A77/\u00A7c20.0 \u00A7a(5.0)", TestServer.bar(watcher).title());
	}

	@Test
	void unlistedReasonCancelledOrZeroHealShowsNothing() {
		Player watcher = test.player();
		LivingEntity zombie = test.zombie(10);
		new IndicatorMarker(watcher, zombie).register();
		server.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void cancel(EntityRegainHealthEvent event) {
				event.setCancelled(event.getRegainReason() == RegainReason.MAGIC);
			}
		}, test.plugin);

		// CUSTOM isn't a listed reason, MAGIC is cancelled by the listener above, and the last
		// heal is zero, so none of the three shows anything.
		server.heal(zombie, 5, RegainReason.CUSTOM);
		server.heal(zombie, 5, RegainReason.MAGIC);
		server.heal(zombie, 0, RegainReason.REGEN);

		assertTrue(test.holograms().isEmpty() && watcher.getBossBars().isEmpty() && watcher.getActionBars().isEmpty());
	}

	@Test
	void killByPlayerShowsTheOrbHologramAndDropsTheOrbs() {
		Player player = test.player();

		server.damage(test.zombie(5), player, DamageCause.ENTITY_ATTACK, 6);

		// The shown damage is capped at the 5 health, and the exp line follows it.
		assertEquals(List.of("\u00A7c-5.0", "\u00A7e+5.0 Exp"), test.hologramLines());
		assertEquals(List.of(5), server.getExpOrbs());
		// Without direct exp, the 5 exp drops as an orb and the killer's exp is untouched.
		assertEquals(0F, player.getExp());
	}

	@Test
	void directExpGoesToTheKillerWithItsGainShown() throws Exception {
		test.edit("config.yml", "Enable_Exp_Direct: false", "Enable_Exp_Direct: true");
		Player player = test.player();

		server.damage(test.zombie(5), player, DamageCause.ENTITY_ATTACK, 6);

		// With direct exp, the exp line names the killer.
		assertEquals("\u00A7e+5.0 Exp \u00A77to Steve", test.hologramLines().get(1));
		assertEquals(List.of(), server.getExpOrbs());
		// At level 0, a level needs 7 exp, so gaining 5 gives progress 5/7.
		assertEquals(5F / 7F, player.getExp(), 1e-6);
		assertEquals(new Player.BossBar("\u00A7eExp \u00A765\u00A77/\u00A767", 5F / 7F, "RED", "NOTCHED_10"), TestServer.bar(player));
		// Index 1, because the damage action bar came first.
		assertEquals("\u00A7eExp \u00A765\u00A77/\u00A767", player.getActionBars().get(1));
	}

	@Test
	void deathWithoutPlayerOrExpOrWithTogglesOffShowsNoExpHologram() throws Exception {
		// No player killer here.
		server.damage(test.zombie(5), null, DamageCause.FALL, 6);
		// The last argument of 0 gives a bat with no exp to show.
		server.damage(new LivingEntity("Bat", new Location(2, 64, 0), 6, 0), test.player(), DamageCause.ENTITY_ATTACK, 6);
		test.edit("config.yml", "Enable_Exp_Direct: false", "Enable_Exp_Direct: true");
		test.edit("config.yml", "Enable_Hologram_Exp: true", "Enable_Hologram_Exp: false");
		Player player = test.player();
		server.damage(test.zombie(5), player, DamageCause.ENTITY_ATTACK, 6);
		test.edit("config.yml", "Enable_Caster: true", "Enable_Caster: false");
		server.damage(test.zombie(5), player, DamageCause.ENTITY_ATTACK, 6);

		assertFalse(test.hologramLines().stream().anyMatch(line -> line.contains("Exp")), test.hologramLines().toString());
		// Two 5-exp drops and zero player exp show that no kill here passed exp to the player
		// directly.
		assertEquals(List.of(5, 5), server.getExpOrbs());
		assertEquals(0F, player.getExp());
	}

	@Test
	void expGainShowsTheExpHeldAfterTheGainOutOfTheLevelsNeed() {
		Player player = test.player();

		server.pickupExp(player, 3);
		// Each pickup shows the total held after it: 3/7, then 5/7.
		server.pickupExp(player, 2);

		assertEquals(new Player.BossBar("\u00A7eExp \u00A765\u00A77/\u00A767", 5F / 7F, "RED", "NOTCHED_10"), TestServer.bar(player));
		assertEquals(List.of("\u00A7eExp \u00A763\u00A77/\u00A767", "\u00A7eExp \u00A765\u00A77/\u00A767"), player.getActionBars());
	}

	@Test
	void expGainIsCappedAtTheLevelsNeedAndNoneShowsNothing() throws Exception {
		Player player = test.player();
		server.pickupExp(player, 5);
		// Gains of 5 and 4 make 9, which is shown capped at 7/7 with full progress.
		server.pickupExp(player, 4);
		assertEquals(new Player.BossBar("\u00A7eExp \u00A767\u00A77/\u00A767", 1F, "RED", "NOTCHED_10"), TestServer.bar(player));

		player = test.player();
		// A zero gain shows nothing; the next gain of 2 then shows only the action bar, since the
		// boss bar is off.
		server.pickupExp(player, 0);
		test.edit("config.yml", "Enable_BossBar_Exp: true", "Enable_BossBar_Exp: false");
		server.pickupExp(player, 2);
		assertTrue(player.getBossBars().isEmpty());
		assertEquals(List.of("\u00A7eExp \u00A762\u00A77/\u00A767"), player.getActionBars());
	}
}
