/*
 * Checks who reads each chat line as the phases change, by typing plain lines as players and
 * reading every player's messages. The shape of a received line shows its channel: "name: text" in
 * game chat, "Role: text" or "Mafia: text" for a masked sender, and "<name> text" for a player
 * outside the game.
 */
package me.heavyrain900.townofsalem;

import java.io.IOException;

import org.junit.jupiter.api.Test;

/**
 * Job 11: who reads a player's chat line, by day and night.
 */
class ChatTest extends PluginRun {
	@Test
	void byDayTheLivingTalkToAllAndTheDeadToTheDead() throws IOException {
		startWithRoles("alice godfather", "bob sheriff", "carol lookout");
		// bob is killed in night 1; frank logs in after the start and so is not in the game.
		type("tick 800", "alice: /t select bob", "tick 800", "login frank");
		type("alice: good morning", "bob: I was murdered", "frank: hello");
		assertSaw("bob", "alice: good morning");
		assertSaw("bob", "bob: I was murdered");
		// A dead player's line goes only to the dead, so the living carol misses bob's line.
		assertNotSaw("carol", "I was murdered");
		// frank's line keeps the server's plain chat format and still reaches carol.
		assertSaw("carol", "<frank> hello");
	}

	@Test
	void atNightTheMafiaTalksAndTheSpyReads() throws IOException {
		startWithRoles("alice godfather", "bob framer", "carol spy", "dave sheriff");
		// At night a mafia line reaches its members with the role shown and the spy with the
		// sender masked; the sheriff's night line reaches nobody in the mafia.
		type("tick 800", "bob: who tonight?", "dave: anyone there?");
		assertSaw("alice", "(Framer)bob: who tonight?");
		assertSaw("bob", "(Framer)bob: who tonight?");
		assertSaw("carol", "Mafia: who tonight?");
		assertNotSaw("carol", "(Framer)");
		assertNotSaw("dave", "who tonight?");
		assertNotSaw("alice", "anyone there?");
	}

	@Test
	void theJailorTalksWithHisPrisoner() throws IOException {
		startWithRoles("alice jailor", "bob godfather", "carol sheriff");
		type("alice: /t select bob", "tick 800", "alice: confess", "bob: never");
		// The prisoner sees the jailor only as "Jailor", and their talk stays between the two.
		assertSaw("bob", "Jailor: confess");
		assertSaw("alice", "bob: never");
		assertNotSaw("carol", "confess");
		assertNotSaw("carol", "never");
	}

	@Test
	void theMediumTalksWithTheDeadAndHoldsASeance() throws IOException {
		startWithRoles("alice medium", "bob sheriff", "carol lookout", "dave godfather");
		// night 1: bob is killed; night 2: the living medium talks with him, and is killed
		type("tick 800", "dave: /t select bob", "tick 800", "tick 1400", "alice: anyone?", "bob: me", "dave: /t select alice");
		assertSaw("bob", "Medium: anyone?");
		assertSaw("alice", "bob: me");
		assertNotSaw("carol", "anyone?");
		assertNotSaw("carol", "bob: me");
		// day 3: the dead medium picks carol; night 3: the seance
		type("tick 800", "alice: /t select carol", "tick 1400", "alice: can you hear me?");
		assertSaw("carol", "Medium -> carol: can you hear me?");
		// The seance line goes to carol alone, so the dead bob does not read it.
		assertNotSaw("bob", "can you hear me?");
	}

	@Test
	void onlyTheAccusedSpeaksInHisDefense() throws IOException {
		startWithRoles("alice godfather", "bob sheriff", "carol lookout");
		// Night 1, day 2 and the voting phase pass; two votes put carol on trial, and 400 ticks
		// start her defense.
		type("tick 800", "tick 800", "tick 800", "alice: /t vote carol", "bob: /t vote carol", "tick 400");
		type("bob: guilty!", "carol: I am innocent");
		// During the defense only the accused's line gets through.
		assertNotSaw("alice", "guilty!");
		assertSaw("alice", "carol: I am innocent");
	}
}
