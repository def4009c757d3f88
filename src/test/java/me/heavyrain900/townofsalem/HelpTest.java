/*
 * Checks the help lists: /tos help for any logged-in player, and /t help fitted to the player's
 * role in a running game.
 */
package me.heavyrain900.townofsalem;

import java.io.IOException;

import org.junit.jupiter.api.Test;

/**
 * Job 3: the command lists and each role's own help.
 */
class HelpTest extends PluginRun {
	@Test
	void everyPlayerGetsTheCommandList() {
		type("login bob", "bob: /tos help");
		assertSaw("bob", "/tos game create -> creates a new game");
		assertSaw("bob", "/t help -> shows help while you participate in a game");
	}

	@Test
	void theGameHelpFitsTheRole() throws IOException {
		startWithRoles("alice jailor", "bob spy");
		type("alice: /t help", "bob: /t help", "bob: /t role");
		assertSaw("alice", "/t execute : executes the player who is in jail.");
		assertSaw("alice", "/t select <name> : executes your ability on <name>.");
		// The spy has no select ability, so that help line is left out for bob.
		assertNotSaw("bob", "/t select <name>");
		assertSaw("bob", "-- Your role is Spy --");
		assertSaw("bob", "(their names will be shown as 'Mafia').");
	}
}
