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
	void aLaterDayHoldsANewTrial() throws IOException {
		startWithRoles("alice godfather", "bob sheriff", "carol lookout");
		toDay2Vote();
		// 3 living: 2 nominations put carol on trial; defense, then the verdict
		type("alice: /t vote carol", "bob: /t vote carol", "tick 400", "tick 400");
		type("alice: /t vote carol innocent", "bob: /t vote carol innocent", "tick 600");
		assertSaw("bob", "carol was found innocent. (2/0)");
		// the night, day 3 and its nomination
		type("tick 200", "tick 800", "tick 800");
		clearMessages("alice", "bob", "carol");
		type("alice: /t vote carol", "bob: /t vote carol", "tick 400", "tick 400");
		type("alice: /t vote carol guilty", "bob: /t vote carol guilty", "tick 600");
		assertNotSaw("bob", "You already voted.");
		assertNotSaw("bob", "innocent.");
		assertSaw("bob", "carol was found guilty. (2/0)");
	}
}
