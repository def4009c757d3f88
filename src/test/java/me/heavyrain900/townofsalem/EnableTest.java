/*
 * Checks what the plugin writes to its folder on enable, restart and reload, by reading the files
 * under plugins/TownOfSalem directly. Each test starts on an emptied plugins folder, so the first
 * enable finds nothing and writes its defaults.
 */
package me.heavyrain900.townofsalem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;

import org.junit.jupiter.api.Test;

/**
 * Jobs 1 and 2: enable and disable as the server starts and stops the plugin, and /tos reload.
 */
class EnableTest extends PluginRun {
	@Test
	void firstStartWritesTheFolder() throws IOException {
		assertTrue(read("readme.txt").contains("Town of Salem - readme"));
		// tos.dat holds a flag, which turns true once a map is confirmed, followed by the plugin
		// version.
		assertEquals("false\n" + TownOfSalem.VERSION, read("tos.dat"));
		assertTrue(read("config.yml").contains("Maximum_Player_Amount: 16"));
		// The messages folder holds 14 files, the vigilante's help among them.
		assertEquals(14, new File("plugins/TownOfSalem/messages").list().length);
		assertTrue(read("messages/VigilanteMessage.txt").contains("You shoot a target at night"));
		assertTrue(file("map").isDirectory());
	}

	@Test
	void aChangedVersionRewritesTheReadmeAndDropsTheConfig() throws IOException {
		write("tos.dat", "true\nalpha_1.3");
		write("readme.txt", "old readme");
		setConfig("Maximum_Player_Amount", "3");
		// An older version in tos.dat makes the restart rewrite the readme and config.yml to their
		// defaults, while the map flag stays true.
		restart();
		assertEquals("true\n" + TownOfSalem.VERSION, read("tos.dat"));
		assertTrue(read("readme.txt").contains("Town of Salem - readme"));
		assertTrue(read("config.yml").contains("Maximum_Player_Amount: 16"));
	}

	@Test
	void eachRoleGetsItsCustomMessageWhenDefaultsAreOff() throws IOException {
		write("messages/EscortMessage.txt", "Escort help from the file");
		write("messages/SheriffMessage.txt", "Sheriff help from the file");
		// With the default messages off, /t role prints the text of each role's file.
		setConfig("Use_Default_Messages", "false");
		startWithRoles("alice escort", "bob sheriff");
		type("alice: /t role", "bob: /t role");
		assertSaw("alice", "Escort help from the file");
		assertSaw("bob", "Sheriff help from the file");
	}

	@Test
	void disableStopsACreatedGame() {
		createMapAndGame();
		// A game created before the restart is gone after it.
		restart();
		type("login bob", "bob: /tos join");
		assertSaw("bob", "No game has been created yet.");
	}

	@Test
	void reloadRegistersTheListenerOnce() throws IOException {
		startWithRoles("alice sheriff", "bob godfather");
		type("bob: hello");
		// createDevGame reloads once, and bob's line still reaches alice exactly once.
		assertEquals(1, messages("alice").stream().filter(m -> m.equals("bob: hello")).count());
		assertSaw("alice", "reloaded!");
	}
}
