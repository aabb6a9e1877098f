/*
 * Drives the plugin through a shared TestServer that is started once and reset before each test.
 * Right clicks, damage, direct event calls and tick counts stand in for play, and the boss bars,
 * action bars, markers, holograms and metadata the plugin leaves are checked. Disabling runs last
 * because it shuts down the plugin that all other tests share.
 */
package com.torvovan.advancedindicator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import api.praya.advancedindicator.builder.indicator.IndicatorHologram;
import api.praya.advancedindicator.builder.indicator.IndicatorMarker;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.torvovan.advancedindicator.manager.player.PlayerIndicatorMarkerManager;

import core.praya.agarthalib.utility.MetadataUtil;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The sneaking health check, the timers, and disabling, which comes last. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class CheckTimersTest {

	private static TestServer test;
	private static Server server;
	private static PlayerIndicatorMarkerManager markers;

	@BeforeAll
	static void start() throws Exception {
		test = new TestServer(TestServer.ALL);
		server = test.server;
		markers = test.plugin.getPlayerManager().getPlayerIndicatorMarkerManager();
	}

	@BeforeEach
	void reset() throws Exception {
		test.reset();
	}

	/**
	 * Sneaking is what makes a right click a health check; the same click without sneaking does
	 * nothing, as the test at 759 shows.
	 */
	private static Player sneaking() {
		Player player = test.player();
		player.setSneaking(true);
		return player;
	}

	@Test
	void sneakingRightClickShowsTheTargetsHealthAndMarksIt() {
		Player player = sneaking();
		LivingEntity zombie = test.zombie(15);

		server.rightClick(player, zombie);

		// A zombie at 15 of 20 health gives 15/20 = 0.75, shown as 75.0% in the title and used as
		// the bar's progress.
		assertEquals(new Player.BossBar("\u00A7fZombie \u00A7c15.0\u00A77/\u00A7c20.0 \u00A77(75.0%)", 0.75F, "GREEN", "NOTCHED_10"), TestServer.bar(player));
		assertEquals(List.of("\u00A7fZombie \u00A7c75.0%"), player.getActionBars());
		assertEquals(zombie.getUniqueId(), markers.getIndicatorMarker(player).getTargetID());
	}

	@Test
	void theSameTargetRefreshesTheMarkerAndAnotherReplacesIt() throws Exception {
		Player player = sneaking();
		LivingEntity zombie = test.zombie(20);
		server.rightClick(player, zombie);
		IndicatorMarker marker = markers.getIndicatorMarker(player);
		// A short duration and a 100 ms wait leave the second click on the same zombie as the only
		// thing keeping the marker active, so the same object still being current shows it was
		// refreshed, not replaced.
		marker.setDuration(1);

		server.rightClick(player, zombie);
		Thread.sleep(100);
		assertSame(marker, markers.getIndicatorMarker(player));
		assertTrue(marker.isActive());
		server.rightClick(player, test.zombie(5));
		assertNotSame(marker, markers.getIndicatorMarker(player));
		// At 5 of 20 health the bar turns RED, where 15 of 20 gave GREEN.
		assertEquals("RED", TestServer.bar(player).color());
	}

	@Test
	void plainOrCancelledClickOrOneOnAnEntityThatIsNotLivingDoesNothing() {
		Player plain = test.player();
		Player player = sneaking();

		server.rightClick(plain, test.zombie(20));
		// An arrow is an entity but not a LivingEntity, so it has no health to show.
		server.rightClick(player, new Arrow(new Location(2, 64, 0), null, false));
		PlayerInteractEntityEvent cancelled = new PlayerInteractEntityEvent(player, test.zombie(20));
		cancelled.setCancelled(true);
		// Called directly, so the event reaches the listener already cancelled.
		server.getPluginManager().callEvent(cancelled);

		assertTrue(plain.getBossBars().isEmpty() && player.getBossBars().isEmpty() && player.getActionBars().isEmpty());
		assertNull(markers.getIndicatorMarker(player));
	}

	@Test
	void placeholderApiPlaceholdersInTheCheckAreFilled() throws Exception {
		// The placeholder is put at the start of the check title, and the assertion expects the
		// prefix's value in its place.
		test.edit("language.yml", "BossBar_Indicator_Check: '", "BossBar_Indicator_Check: '%advancedindicator_prefix% ");
		Player player = sneaking();

		server.rightClick(player, test.zombie(20));

		assertTrue(TestServer.bar(player).title().startsWith("\u00A76[\u00A7eAdvancedIndicator\u00A76] \u00A7fZombie"));
	}

	@Test
	void hologramsMoveEachTickByAGrowingVelocityUntilTheirDuration() {
		// Two holograms exist, this one and the one the damage creates. After the third tick the
		// first one listed is deleted and one remains, and 17 more ticks remove the last.
		new IndicatorHologram(new Location(0, 70, 0), List.of("Mine"), new Vector(0, 0.1, 0), new Vector(0, 0.01, 0), 3).register();
		server.damage(test.zombie(20), test.player(), DamageCause.ENTITY_ATTACK, 6);
		Hologram mine = test.holograms().iterator().next();

		server.tick(1);
		assertEquals(70.36, mine.getLocation().getY(), 1e-9);
		server.tick(1);
		assertEquals(70.48, mine.getLocation().getY(), 1e-9);
		server.tick(1);
		assertTrue(mine.isDeleted());
		assertEquals(1, test.holograms().size());
		server.tick(17);
		assertTrue(test.holograms().isEmpty());
	}

	@Test
	void markersPastTheirStopTimeAreDropped() {
		Player player = test.player();
		server.damage(test.zombie(20), player, DamageCause.ENTITY_ATTACK, 6);

		// A duration of 0 puts the stop time before the next tick, so a single tick drops the
		// marker.
		markers.getIndicatorMarker(player).setDuration(0);
		server.tick(1);

		assertNull(markers.getIndicatorMarker(player));
	}

	@Test
	void informationBarIsRemovedOnceItsCooldownHasRunOut() {
		Player player = test.player();
		server.damage(test.zombie(20), player, DamageCause.ENTITY_ATTACK, 6);

		// After 20 ticks the bar is still there while its cooldown runs. Setting the cooldown to 0
		// lets the next 20 ticks remove both the bar and the metadata.
		server.tick(20);
		assertTrue(player.getBossBars().containsKey(TestServer.INFORMATION));
		MetadataUtil.setCooldown(player, TestServer.INFORMATION, 0);
		server.tick(20);

		assertTrue(player.getBossBars().isEmpty());
		assertFalse(player.hasMetadata(TestServer.INFORMATION));
	}

	@Test
	@Order(Integer.MAX_VALUE)
	void disablingDeletesTheHologramsAndClearsEachPlayersInformation() {
		Player player = test.player();
		server.damage(test.zombie(20), player, DamageCause.ENTITY_ATTACK, 6);
		// Damage and a sneaking check leave a hologram, bars and metadata, so disabling has each
		// kind to clear.
		server.rightClick(sneaking(), test.zombie(20));

		server.getPluginManager().disablePlugin(test.plugin);

		assertTrue(test.holograms().isEmpty());
		for (Player online : server.getOnlinePlayers()) {
			assertTrue(online.getBossBars().isEmpty() && !online.hasMetadata(TestServer.INFORMATION));
		}
	}
}
