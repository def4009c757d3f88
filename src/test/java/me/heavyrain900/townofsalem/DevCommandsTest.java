/*
 * Checks the /tdev developer commands, which work only once Dev-Mode is set in config.yml and the
 * plugin is reloaded. Lobby commands pick a role or change the setup before the start. In a
 * running game they print state, teleport, mute, hide or kill players, and can switch winner
 * detection off.
 */
package me.heavyrain900.townofsalem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.Test;

/**
 * Job 14: /tdev, with Dev-Mode on.
 */
class DevCommandsTest extends PluginRun {
	@Test
	void devCommandsAreOffWithoutDevMode() {
		createMapAndGame();
		clearMessages("alice");
		type("alice: /tdev list", "alice: /tdev sheriff");
		// Without Dev-Mode, /tdev answers nothing at all, not even an error.
		assertEquals(0, messages("alice").size());
	}

	@Test
	void theLobbyTakesRolePicksAndSetupCommands() throws IOException {
		createDevGame();
		// The spawned zombie lets clearmonsters be checked by its removal; list and a call with
		// three numbers are misused in the lobby and answered with errors.
		type("spawn zombie 10 64 -10", "alice: /tdev sheriff", "alice: /tdev rolelist", "alice: /tdev clearmonsters", "alice: /tdev list", "alice: /tdev 1 2 3");
		assertSaw("alice", "Role set.");
		assertSaw("alice", "RoleList:");
		assertSaw("alice", "SERIALKILLER");
		assertSaw("alice", "Cleared map of monsters.");
		assertTrue(out.contains("[world] zombie removed at 10.0 64.0 -10.0"));
		assertSaw("alice", "Illegal argument: list");
		assertSaw("alice", "Illegal amount of arguments: 3");
		// One tick lets the start take effect, and alice's lobby pick of Sheriff holds.
		type("alice: /tos game start", "tick 1", "alice: /t role");
		assertSaw("alice", "-- Your role is Sheriff --");
	}

	@Test
	void theListedCommandsShowTheGame() throws IOException {
		startWithRoles("alice sheriff", "bob godfather");
		type("alice: /tdev list", "alice: /tdev supervisor", "alice: /tdev listhouses", "alice: /tdev listplayers", "alice: /tdev inmap");
		assertSaw("alice", "/tdev detwinner [true/false]");
		assertSaw("alice", "You are now supervisor.");
		assertSaw("alice", "[TownOfSalem]: house16");
		assertSaw("alice", "townmembers_dead:");
		assertSaw("alice", "bob");
		assertSaw("alice", "Are you in map: true");
		// bob is no op, so his permission check answers false; tphouse house2 sends alice to that
		// house's day spot, her second teleport after the start.
		type("alice: /tdev ingameinfo", "alice: /tdev permission tos.create", "bob: /tdev permission tos.create", "alice: /tdev tphouse house2", "alice: /tdev tphouse house99");
		assertSaw("alice", "Role: Sheriff");
		assertSaw("alice", "Permission tos.create : true");
		assertSaw("bob", "Permission tos.create : false");
		assertEquals(houseSpots(true).get(1), teleports("alice").get(1));
		assertSaw("alice", "House 'house99' does not exist.");
	}

	@Test
	void theListedCommandsChangeTheGame() throws IOException {
		startWithRoles("alice sheriff", "bob godfather", "carol lookout", "dave escort");
		// Winner detection goes off, carol is muted, and alice is hidden from bob and then shown
		// to him again.
		type("alice: /tdev detwinner false", "alice: /tdev mute carol", "carol: can you hear me?", "alice: /tdev hidefrom bob", "alice: /tdev showto bob");
		assertSaw("alice", "Determine winner: false");
		assertSaw("alice", "Set carol muted: true");
		assertNotSaw("bob", "can you hear me?");
		assertTrue(out.contains("[bob] can no longer see alice"));
		assertTrue(out.contains("[bob] can see alice again"));
		// dave is removed, bob is killed without a cause, and carol is killed but left out of the
		// report; two ticks reach day 2.
		type("alice: /tdev remove dave", "alice: /tdev kill bob", "alice: /tdev kill carol", "alice: /tdev removedr carol", "tick 800", "tick 800");
		assertSaw("alice", "Changed list:");
		assertSaw("alice", "You decided to kill bob.");
		assertSaw("alice", "He died for unknown reason.");
		assertNotSaw("alice", "carol was found dead");
		// dave, removed from the game, gets no day announcement.
		assertNotSaw("dave", "Day 2");
		// Only the mafia's bob has died, but with detection off nobody is declared the winner.
		assertNotSaw("alice", "The Town has won!");
	}
}
