/*
 * Runs trials through typed console lines. Nominations open only at day 2's vote and need more
 * than half the living, with one accused at a time. The accused cannot vote on the verdict and
 * each other voter votes once. A tie frees the accused, while a guilty majority leads to last
 * words, a lynch with the role shown, and a dead player barred from voting.
 */
package me.heavyrain900.townofsalem;

import java.io.IOException;

import org.junit.jupiter.api.Test;

/**
 * Job 8: nominations, defense, verdict, lynch or release.
 */
class TrialTest extends PluginRun {
	/**
	 * From day 1, the nomination of day 2 opens after 2400 ticks.
	 */
	private void toDay2Vote() {
		type("tick 800", "tick 800", "tick 800");
	}

	@Test
	void nominationsNeedMoreThanHalfOfTheLiving() throws IOException {
		startWithRoles("alice godfather", "bob sheriff", "carol lookout", "dave escort");
		// After only 1600 ticks the nomination is not open yet, so the vote is refused.
		type("tick 800", "tick 800", "alice: /t vote carol");
		assertSaw("alice", "You cannot vote against anyone right now.");
		// 4 living need 3 nominations: 2 send nobody to trial
		type("tick 800", "alice: /t vote carol", "alice: /t vote carol", "bob: /t vote carol", "tick 400");
		assertSaw("alice", "You already voted against carol.");
		assertSaw("dave", "Nobody was sent to trial. Slowly it's getting dark...");
		// night 2, day 3 and its nomination
		type("tick 200", "tick 800", "tick 800");
		// carol's vote is refused because the three nominations before it already put her on
		// trial.
		type("alice: /t vote carol", "bob: /t vote carol", "dave: /t vote carol", "carol: /t vote alice", "tick 400");
		assertSaw("carol", "There is already someone put on trial.");
		assertSaw("dave", "carol was put on trial for conspiracy against the town.");
	}

	@Test
	void aTieSetsTheAccusedFreeAndALaterDayLynches() throws IOException {
		startWithRoles("alice godfather", "bob sheriff", "carol lookout");
		toDay2Vote();
		// 3 living: 2 nominations put carol on trial; defense, then the verdict
		type("alice: /t vote carol", "bob: /t vote carol", "tick 400", "tick 400");
		// carol's vote is refused while she is on trial, and bob's second vote is refused. That
		// leaves one guilty and one innocent, and the tie frees her.
		type("carol: /t vote carol innocent", "alice: /t vote carol guilty", "bob: /t vote carol innocent", "bob: /t vote carol guilty", "tick 600");
		assertSaw("carol", "You cannot vote while you are on trial!");
		assertSaw("bob", "You already voted.");
		assertSaw("bob", "carol was found innocent. (1/1)");
		// the night, day 3 and its nomination
		type("tick 200", "tick 800", "tick 800");
		// Clearing old messages lets the later assertNotSaw show that votes are reset for a new
		// trial.
		clearMessages("alice", "bob", "carol");
		type("alice: /t vote carol", "bob: /t vote carol", "tick 400", "tick 400");
		type("alice: /t vote carol guilty", "bob: /t vote carol guilty", "tick 600");
		assertNotSaw("bob", "You already voted.");
		assertSaw("bob", "carol was found guilty. (2/0)");
		assertSaw("bob", "Any last words? (10 seconds)");
		type("tick 200");
		assertSaw("bob", "carol was lynched.");
		assertSaw("bob", "carol was Lookout.");
		assertSaw("carol", "You have died.");
		// Dead carol can no longer nominate anyone.
		type("carol: /t vote bob");
		assertSaw("carol", "You already died.");
	}
}
