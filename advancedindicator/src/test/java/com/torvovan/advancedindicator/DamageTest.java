/*
 * Tests damage indicators on a server with only AgarthaLib and HolographicDisplays, so critical
 * hits come from the plugin's own rule about falling players and critical arrows. Each test
 * damages a zombie through the server, then reads the hologram lines, the information boss bar and
 * the action bars. Before each test, the bundled files are copied back, the holograms are removed
 * and the plugin reloads, so a config edit or hologram doesn't carry over. Toggles are switched by
 * replacing text in config.yml and reloading through the console command.
 */
package com.torvovan.advancedindicator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import api.praya.advancedindicator.builder.indicator.IndicatorMarker;

import com.gmail.filoghost.holographicdisplays.api.Hologram;

import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Damage indicators and the critical hits of a server without MyItems. */
class DamageTest {

	private static TestServer test;
	private static Server server;

	@BeforeAll
	static void start() throws Exception {
		test = new TestServer(TestServer.BARE);
		server = test.server;
	}

	@BeforeEach
	void reset() throws Exception {
		// Without this, a toggle switched off by one test would still be off in the next.
		test.reset();
	}

	@Test
	void hitShowsHologramAndBarsToTheAttackerAndToThoseMarkingTheTarget() {
		Player player = test.player();
		Player watcher = test.player();
		Player other = test.player();
		// This player is far from the zombie, which stands at x 2; it marks the zombie yet must
		// get no bar.
		Player far = server.addPlayer("Far", new Location(100, 64, 0));
		LivingEntity zombie = test.zombie(20);
		new IndicatorMarker(watcher, zombie).register();
		new IndicatorMarker(far, zombie).register();
		// A player marking a different zombie must see nothing of this hit.
		new IndicatorMarker(other, test.zombie(20)).register();

		server.damage(zombie, player, DamageCause.ENTITY_ATTACK, 6);

		// One hit makes one hologram, so the first from the iterator is the one.
		Hologram hologram = test.holograms().iterator().next();
		assertEquals(List.of("\u00A7c-6.0"), hologram.getLines());
		assertEquals(65.87, hologram.getLocation().getY(), 1e-9);
		// 6 damage on 20 health leaves 14, so the progress is 14/20 = 0.7, which still counts as
		// GREEN.
		Player.BossBar expected = new Player.BossBar("\u00A7fZombie \u00A7c14.0\u00A77/\u00A7c20.0 \u00A77(-6.0)", 0.7F, "GREEN", "NOTCHED_10");
		assertEquals(expected, TestServer.bar(player));
		assertEquals(expected, TestServer.bar(watcher));
		assertEquals(List.of("\u00A7c-6.0 \u00A77to \u00A7fZombie"), player.getActionBars());
		// The hit makes the attacker mark its target, so the attacker's marker now points at the
		// zombie.
		assertEquals(zombie.getUniqueId(), test.plugin.getPlayerManager().getPlayerIndicatorMarkerManager().getIndicatorMarker(player).getTargetID());
		assertTrue(other.getBossBars().isEmpty() && far.getBossBars().isEmpty() && other.getActionBars().isEmpty());
	}

	@Test
	void hitWithoutAttackerShowsTheInstantTextToThoseMarkingTheTarget() {
		Player watcher = test.player();
		LivingEntity zombie = test.zombie(20);
		new IndicatorMarker(watcher, zombie).register();

		// A null damager with FALL has no attacker, so only the instant hologram text and the
		// watchers' bar appear.
		server.damage(zombie, null, DamageCause.FALL, 3);

		assertEquals(List.of("\u00A76-3.0"), test.hologramLines());
		assertEquals("\u00A7fZombie \u00A7c17.0\u00A77/\u00A7c20.0 \u00A77(-3.0)", TestServer.bar(watcher).title());
	}

	@Test
	void causeNotAllowedOrCancelledHitShowsNothing() {
		Player player = test.player();
		// SUFFOCATION isn't an allowed cause, so this hit shows nothing.
		server.damage(test.zombie(20), player, DamageCause.SUFFOCATION, 6);

		LivingEntity zombie = test.zombie(20);
		// The listener stays registered for later tests but only cancels damage to this one
		// zombie.
		server.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void cancel(EntityDamageEvent event) {
				event.setCancelled(event.getEntity() == zombie);
			}
		}, test.plugin);
		server.damage(zombie, player, DamageCause.ENTITY_ATTACK, 6);

		assertTrue(test.holograms().isEmpty() && player.getBossBars().isEmpty() && player.getActionBars().isEmpty());
	}

	@Test
	void shownDamageIsCappedAtTheHealthTheTargetHad() {
		Player player = test.player();

		// 10 damage on 4 health is shown as 4, and the bar reads 0.0 with progress 0 in RED.
		server.damage(test.zombie(4), player, DamageCause.ENTITY_ATTACK, 10);

		assertEquals("\u00A7c-4.0", test.hologramLines().get(0));
		assertEquals(new Player.BossBar("\u00A7fZombie \u00A7c0.0\u00A77/\u00A7c20.0 \u00A77(-4.0)", 0F, "RED", "NOTCHED_10"), TestServer.bar(player));
	}

	@Test
	void barColourFollowsTheHealthShareLeft() {
		// Health left out of 20: 11 (0.55) is GREEN, 10 (0.5) and 6 (0.3) are YELLOW, and 5 (0.25)
		// is RED.
		Map<Double, String> colours = Map.of(9D, "GREEN", 10D, "YELLOW", 14D, "YELLOW", 15D, "RED");
		colours.forEach((damage, colour) -> {
			// A new player each time keeps each bar apart, since the map's order is unspecified.
			Player player = test.player();

			server.damage(test.zombie(20), player, DamageCause.ENTITY_ATTACK, damage);

			assertEquals(colour, TestServer.bar(player).color(), "damage " + damage);
		});
	}

	@Test
	void projectileShooterIsTheAttacker() {
		Player player = test.player();
		LivingEntity zombie = test.zombie(20);

		// The arrow's shooter, not the arrow, gets the action bar and the marker; the flag is
		// false, so the hit isn't critical.
		server.damage(zombie, new Arrow(new Location(1, 65, 0), player, false), DamageCause.PROJECTILE, 5);

		assertEquals("\u00A7c-5.0 \u00A77to \u00A7fZombie", player.getActionBars().get(0));
		assertEquals(zombie.getUniqueId(), test.plugin.getPlayerManager().getPlayerIndicatorMarkerManager().getIndicatorMarker(player).getTargetID());
	}

	@Test
	void eachToggleSwitchesItsPartOff() throws Exception {
		// With the caster part off, the attacker sees nothing, but a hit without an attacker still
		// shows its instant text.
		test.edit("config.yml", "Enable_Caster: true", "Enable_Caster: false");
		Player player = test.player();
		server.damage(test.zombie(20), player, DamageCause.ENTITY_ATTACK, 6);
		assertTrue(test.holograms().isEmpty() && player.getBossBars().isEmpty() && player.getActionBars().isEmpty());
		server.damage(test.zombie(20), null, DamageCause.FALL, 6);
		assertEquals(List.of("\u00A76-6.0"), test.hologramLines());

		// Switches the caster part back on before the instant part is tested on its own.
		test.reset();
		test.edit("config.yml", "Enable_Instant: true", "Enable_Instant: false");
		server.damage(test.zombie(20), null, DamageCause.FALL, 6);
		assertTrue(test.holograms().isEmpty());

		// These edits build on each other without a reset, so the hologram part stays off for the
		// rest of the test.
		test.edit("config.yml", "Enable_Hologram_Damage: true", "Enable_Hologram_Damage: false");
		test.edit("config.yml", "Enable_BossBar_Damage: true", "Enable_BossBar_Damage: false");
		player = test.player();
		server.damage(test.zombie(20), player, DamageCause.ENTITY_ATTACK, 6);
		assertTrue(test.holograms().isEmpty() && player.getBossBars().isEmpty());
		// Only the action bar is left, so exactly one is shown.
		assertEquals(1, player.getActionBars().size());

		test.edit("config.yml", "Enable_BossBar_Damage: false", "Enable_BossBar_Damage: true");
		test.edit("config.yml", "Enable_Actionbar_Damage: true", "Enable_Actionbar_Damage: false");
		player = test.player();
		server.damage(test.zombie(20), player, DamageCause.ENTITY_ATTACK, 6);
		assertTrue(player.getActionBars().isEmpty());
		// A progress of 0.7 proves the boss bar came back while the action bar stayed off.
		assertEquals(0.7F, TestServer.bar(player).progress());
	}

	@Test
	void negativeDamageShowsTheHealTextsUnderTheHealToggles() throws Exception {
		Player player = test.player();
		// Fired directly with -4 damage, which the plugin shows as a heal: the bar reads 10 − (−4)
		// = 14.0.
		server.getPluginManager().callEvent(new EntityDamageByEntityEvent(player, test.zombie(10), DamageCause.ENTITY_ATTACK, -4));

		assertEquals(List.of("\u00A7a4.0"), test.hologramLines());
		assertEquals(new Player.BossBar("\u00A7fZombie \u00A7c14.0\u00A77/\u00A7c20.0 \u00A7a(4.0)", 0.7F, "GREEN", "NOTCHED_10"), TestServer.bar(player));
		assertEquals(List.of("\u00A7a4.0 \u00A77to \u00A7fZombie"), player.getActionBars());

		// The same player is reused after the reset; only the heal hologram is switched off.
		test.reset();
		test.edit("config.yml", "Enable_Hologram_Heal: true", "Enable_Hologram_Heal: false");
		server.getPluginManager().callEvent(new EntityDamageByEntityEvent(player, test.zombie(10), DamageCause.ENTITY_ATTACK, -4));
		assertTrue(test.holograms().isEmpty());
	}

	@Test
	void fallingPlayerOutOfFluidHitsCritically() {
		Player player = test.player();
		// Airborne with downward velocity and out of any fluid makes a critical hit, which puts
		// the critical line above the damage line.
		player.setOnGround(false);
		player.setVelocity(new Vector(0, -0.3, 0));

		server.damage(test.zombie(20), player, DamageCause.ENTITY_ATTACK, 6);

		assertEquals(List.of("\u00A74\u00A7lCritical", "\u00A7c-6.0"), test.hologramLines());
		assertEquals("\u00A7fZombie \u00A7c14.0\u00A77/\u00A7c20.0 \u00A74(-6.0 Critical)", TestServer.bar(player).title());
		assertEquals("\u00A74Critical \u00A7c-6.0 \u00A77to \u00A7fZombie", player.getActionBars().get(0));
	}

	@Test
	void onlyAFallOutOfFluidOrACriticalArrowIsCritical() {
		Player rising = test.player();
		rising.setOnGround(false);
		// Rising rather than falling, so this hit isn't critical.
		rising.setVelocity(new Vector(0, 0.3, 0));
		Player swimming = server.addPlayer("Swimmer", new Location(0, 60, 5));
		swimming.setOnGround(false);
		swimming.setVelocity(new Vector(0, -0.3, 0));
		// Water at the swimmer's location rules out a critical hit despite the fall.
		server.setBlock(swimming.getLocation(), Material.WATER);
		Player archer = test.player();

		// A fresh player is on the ground, so this hit is plain.
		server.damage(test.zombie(20), test.player(), DamageCause.ENTITY_ATTACK, 6);
		server.damage(test.zombie(20), rising, DamageCause.ENTITY_ATTACK, 6);
		server.damage(test.zombie(20), swimming, DamageCause.ENTITY_ATTACK, 6);
		server.damage(test.zombie(20), new Arrow(new Location(1, 65, 0), archer, false), DamageCause.PROJECTILE, 6);
		// Reducing the four holograms' lines to the distinct values leaves only the plain damage
		// line, so none of the four hits was critical.
		assertEquals(List.of("\u00A7c-6.0"), test.hologramLines().stream().distinct().toList());

		server.damage(test.zombie(20), new Arrow(new Location(1, 65, 0), archer, true), DamageCause.PROJECTILE, 6);
		// Index 1 is the archer's second bar, since the first arrow gave index 0.
		assertTrue(archer.getActionBars().get(1).startsWith("\u00A74Critical"));
	}

	@Test
	void placeholderHooksNeedTheirPlugins() {
		Player player = test.player();

		// The bare server has neither placeholder plugin, so both APIs leave the text as it was.
		assertEquals("%advancedindicator_prefix%", me.clip.placeholderapi.PlaceholderAPI.setPlaceholders(player, "%advancedindicator_prefix%"));
		assertEquals("{advancedindicator_prefix}", be.maximvdw.placeholderapi.PlaceholderAPI.replacePlaceholders(player, "{advancedindicator_prefix}"));
	}

}
