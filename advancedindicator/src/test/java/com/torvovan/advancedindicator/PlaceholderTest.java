/*
 * With both placeholder plugins present, checks that each hook resolves this plugin's placeholders
 * whatever the case of the key and leaves an unknown key untouched. It also checks the values the
 * plugin gives through its Agartha face.
 */
package com.torvovan.advancedindicator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import core.praya.agarthalib.builder.face.Agartha;

import java.util.List;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The placeholder hooks, registered on a server with both placeholder plugins, and the Agartha face. */
class PlaceholderTest {

	private static TestServer test;

	@BeforeAll
	static void start() throws Exception {
		test = new TestServer(TestServer.ALL);
	}

	@Test
	void placeholderApiAsksThePlaceholderManagerInAnyCase() {
		Player player = test.player();

		// PREFIX in capitals still gives the bundled prefix, while nothing stays as it was
		// written.
		assertEquals("&6[&eAdvancedIndicator&6] %advancedindicator_nothing%",
				me.clip.placeholderapi.PlaceholderAPI.setPlaceholders(player, "%advancedindicator_PREFIX% %advancedindicator_nothing%"));
	}

	@Test
	void mvdwPlaceholderApiAsksThePlaceholderManagerInAnyCase() {
		Player player = test.player();

		// The mixed-case key Prefix also resolves through the other hook.
		assertEquals("&6[&eAdvancedIndicator&6] {advancedindicator_nothing}",
				be.maximvdw.placeholderapi.PlaceholderAPI.replacePlaceholders(player, "{advancedindicator_Prefix} {advancedindicator_nothing}"));
	}

	@Test
	void agarthaFaceGivesThePluginsOwnValues() {
		Agartha agartha = test.plugin;

		// The current and the latest version are the same value.
		assertEquals(List.of("AdvancedIndicator", "Free", "1.3.2", "advancedindicator", "1.3.2"),
				List.of(agartha.getPluginName(), agartha.getPluginType(), agartha.getPluginVersion(), agartha.getPluginPlaceholder(), agartha.getPluginLatest()));
		assertEquals(List.of("Torvovan"), agartha.getPluginDevelopers());
		// No website is given, so this is null.
		assertNull(agartha.getPluginWebsite());
	}
}
