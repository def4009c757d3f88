package me.heavyrain900.townofsalem;

import java.io.IOException;

import org.junit.jupiter.api.Test;

/**
 * Job 9: night and day abilities and their results the next day.
 */
class AbilitiesTest extends PluginRun {
	@Test
	void theTargetListLeavesOutTheOwnName() throws IOException {
		startWithRoles("alice jailor", "bob godfather", "carol sheriff");
		assertSaw("alice", "Available town members: bob, carol");
	}

	@Test
	void theSheriffReadsAFramedTargetAsMafia() throws IOException {
		startWithRoles("carol lookout", "dave framer", "bob sheriff");
		type("tick 800", "dave: /t select carol", "bob: /t select carol", "tick 800");
		assertSaw("bob", "Your investigations reveal that carol is a member of the Mafia!");
	}

	@Test
	void theLookoutLearnsWhoVisited() throws IOException {
		startWithRoles("erin lookout", "carol veteran", "dave framer", "bob sheriff");
		type("tick 800", "erin: /t select carol", "dave: /t select carol", "bob: /t select carol", "tick 800");
		assertSaw("erin", "carol was visited by dave, and bob.");
	}

	@Test
	void theVeteranOnAlertShootsHisVisitor() throws IOException {
		startWithRoles("bob veteran", "carol sheriff", "dave godfather");
		type("bob: /t alert", "tick 800", "carol: /t select bob", "tick 800");
		assertSaw("bob", "You shot the intruder.");
		assertSaw("dave", "He was shot by a Veteran.");
	}
}
