/*
 * Checks the morning report, the mafia's succession and the game's end, with nights and trials
 * played by ticks and votes. A living player reads the report. A janitor's cleaning hides the dead
 * player's role, and a win line ends the game, after which game commands are refused.
 */
package me.heavyrain900.townofsalem;

import java.io.IOException;

import org.junit.jupiter.api.Test;

/**
 * Job 10: deaths announced at the discussion, the mafia's succession and the winner.
 */
class DeathsTest extends PluginRun {
	@Test
	void deathsShowTheRoleUnlessTheJanitorCleansIt() throws IOException {
		startWithRoles("alice godfather", "bob janitor", "carol sheriff", "dave lookout", "erin serialkiller", "fred escort");
		// Night 1: the godfather and the janitor both target carol, and the serial killer targets
		// dave.
		type("tick 800", "alice: /t select carol", "bob: /t select carol", "erin: /t select dave", "tick 800");
		assertSaw("fred", "carol was found dead at his home today.");
		assertSaw("fred", "He was killed by the Mafia.");
		// The janitor cleaned carol, so her role stays hidden while dave's is shown.
		assertSaw("fred", "His role could not be identified.");
		assertSaw("fred", "dave was found dead at his home today.");
		assertSaw("fred", "He was stabbed by a Serial Killer.");
		assertSaw("fred", "dave was Lookout.");
		assertNotSaw("fred", "carol was Sheriff.");
	}

	@Test
	void theMafiaFillsItsRanks() throws IOException {
		startWithRoles("alice godfather", "bob mafioso", "carol janitor", "dave sheriff", "erin lookout");
		// day 2: alice is lynched
		type("tick 800", "tick 800", "tick 800", "bob: /t vote alice", "carol: /t vote alice", "dave: /t vote alice", "tick 400", "tick 400");
		// With two guilty votes the godfather alice is lynched.
		type("bob: /t vote alice guilty", "dave: /t vote alice guilty", "tick 600", "tick 200");
		// day 3: the mafioso leads; day 4: the janitor kills for him
		type("tick 200", "tick 800");
		// On day 3 the mafioso bob leads the mafia as Godfather.
		assertSaw("bob", "You have been promoted to Godfather!");
		// 1400 ticks reach night 3 and 800 more reach day 4, when the janitor becomes the new
		// Mafioso.
		type("tick 1400", "tick 800");
		assertSaw("carol", "Your role is Mafioso now!");
		type("carol: /t role");
		// /t role reflects the changed role.
		assertSaw("carol", "-- Your role is Mafioso --");
	}

	@Test
	void theTownWinsAndTheGameStops() throws IOException {
		startWithRoles("alice sheriff", "bob godfather", "carol lookout");
		type("tick 800", "tick 800", "tick 800", "alice: /t vote bob", "carol: /t vote bob", "tick 400", "tick 400");
		// bob, the only player who is not town, is lynched on day 2.
		type("alice: /t vote bob guilty", "carol: /t vote bob guilty", "tick 600", "tick 200");
		assertSaw("carol", "---- The Town has won! ----");
		// Emptying carol's messages makes the next asserts see only what comes after the win.
		clearMessages("carol");
		type("tick 200", "carol: /t help");
		// Once the town has won, no night begins and carol is out of any game.
		assertNotSaw("carol", "- Night -");
		assertSaw("carol", "You are not playing 'Town of Salem'.");
	}

	@Test
	void theMafiaWinsWhenNoTownLives() throws IOException {
		startWithRoles("alice godfather", "bob sheriff");
		// Once bob is killed no town member lives, and the mafia wins in the morning report.
		type("tick 800", "alice: /t select bob", "tick 800");
		assertSaw("alice", "---- The Mafia has won! ----");
		assertSaw("bob", "He was killed by the Mafia.");
	}

	@Test
	void theSerialKillerWinsAlone() throws IOException {
		startWithRoles("alice serialkiller", "bob godfather");
		// With the godfather dead the serial killer is alone and wins.
		type("tick 800", "alice: /t select bob", "tick 800");
		assertSaw("alice", "---- The Serial Killer has won! ----");
	}
}
