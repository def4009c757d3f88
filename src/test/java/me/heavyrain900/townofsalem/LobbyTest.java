package me.heavyrain900.townofsalem;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;

import org.junit.jupiter.api.Test;

/**
 * Job 6: create, join, start and stop a game.
 */
class LobbyTest extends PluginRun {
	@Test
	void theJoinLimitIsTheConfiguredMaximum() throws IOException {
		type("login alice", "op alice");
		setConfig("Maximum_Player_Amount", "3");
		type("alice: /tos reload");
		createMapAndGame();
		type("login bob", "login carol", "login dave", "alice: /tos join", "bob: /tos join", "carol: /tos join", "dave: /tos join");
		assertSaw("dave", "The game is full.");
		type("alice: /tos game start", "tick 1");
		assertSaw("carol", "Your role is");
	}

	@Test
	void aLobbyRolePickAndAJoinMakeOneMember() throws IOException {
		createDevGame();
		type("login bob", "bob: /tdev sheriff", "bob: /tos join", "alice: /tos game start", "tick 1");
		assertEquals(1, messages("bob").stream().filter(m -> m.startsWith("Your role is")).count());
	}
}
