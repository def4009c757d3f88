/*
 * Checks the permission, map and game preconditions of the /tos commands, and how a full lobby
 * gets roles and houses at the start. The test expects three players to get the first three roles
 * of the default list, one each, and a different house each.
 */
package me.heavyrain900.townofsalem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * Job 6: create, join, start and stop a game.
 */
class LobbyTest extends PluginRun {
	@Test
	void nothingRunsWithoutPermissionMapOrGame() {
		type("login bob", "bob: /tos game create", "bob: /tos map create", "bob: /tos confirm", "bob: /tos reload", "bob: /tos join");
		// The non-op bob is refused four times; join needs no permission and fails only because
		// there is no game.
		assertEquals(4, messages("bob").stream().filter(m -> m.equals("You do not have permission.")).count());
		assertSaw("bob", "No game has been created yet.");
		// As an op, alice passes the permission check and meets the next precondition: there is no
		// map, and no game to start or stop.
		type("login alice", "op alice", "alice: /tos game create", "alice: /tos game start", "alice: /tos game stop");
		assertSaw("alice", "No map was found.");
		assertSaw("alice", "No game has been created yet.");
		assertSaw("alice", "There is no game running at the moment.");
	}

	@Test
	void startDealsTheRoleListToAFullLobby() throws IOException {
		type("login alice", "op alice");
		setConfig("Maximum_Player_Amount", "3");
		// The lowered player limit takes effect on reload.
		type("alice: /tos reload");
		createMapAndGame();
		// A second create is refused while a game exists.
		type("alice: /tos game create", "login bob", "login carol", "login dave");
		assertSaw("alice", "There is already a game running.");
		// bob's second join and dave, the fourth player, are both refused.
		type("alice: /tos join", "bob: /tos join", "bob: /tos join", "carol: /tos join", "dave: /tos join");
		assertSaw("bob", "You already joined the game.");
		assertSaw("dave", "The game is full.");
		// After the first start has ticked, a second start is refused.
		type("alice: /tos game start", "tick 1", "alice: /tos game start");
		assertSaw("alice", "There is already a game running.");
		// the first 3 roles of the list, one each, and a house each
		Set<String> roles = new HashSet<>();
		List<String> spots = new ArrayList<>();
		for (String name : new String[] { "alice", "bob", "carol" }) {
			messages(name).stream().filter(m -> m.startsWith("Your role is")).forEach(roles::add);
			spots.add(teleports(name).get(0));
		}
		assertEquals(Set.of("Your role is Godfather!", "Your role is Mafioso!", "Your role is Serial Killer!"), roles);
		// Three different spots, all of them house day spots.
		assertEquals(3, spots.stream().distinct().count());
		assertTrue(houseSpots(true).containsAll(spots));
	}

	@Test
	void aLobbyRolePickAndAJoinMakeOneMember() throws IOException {
		createDevGame();
		type("login bob", "bob: /tdev sheriff", "bob: /tos join", "alice: /tos game start", "tick 1");
		// bob picked a role in the lobby and also joined, yet he is dealt exactly one role.
		assertEquals(1, messages("bob").stream().filter(m -> m.startsWith("Your role is")).count());
	}

	@Test
	void stopEndsTheGame() {
		createMapAndGame();
		// A join after the start is refused and not announced to the players.
		type("login bob", "bob: /tos join", "alice: /tos game start", "tick 1", "login carol", "carol: /tos join");
		assertSaw("carol", "There is already a game running.");
		assertNotSaw("bob", "carol joined the game.");
		type("alice: /tos game stop");
		assertSaw("bob", "alice stopped the game.");
		// After the stop no night begins, bob is out of the game, and a new game can be created.
		type("tick 800", "bob: /t help", "alice: /tos game create");
		assertSaw("bob", "You are not playing 'Town of Salem'.");
		assertNotSaw("bob", "- Night -");
		assertSaw("bob", "alice created a new game of 'Town of Salem'!");
	}
}
