package me.heavyrain900.townofsalem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Job 7: the scheduler runs day and night from the start of a game.
 */
class CycleTest extends PluginRun {
	/**
	 * For a map made at 0 64 0: jail lies 20, 0, -14 from the map spot and the lynch spot 22, 2,
	 * -20, as MapTest's 100 70 -50 gives 120 70 -64 and 122 72 -70.
	 */
	private static final String JAIL = "20.0 64.0 -14.0";
	private static final String LYNCH_SPOT = "22.0 66.0 -20.0";

	@Test
	void daysAndNightsMovePlayersAndTime() throws IOException {
		type("spawn zombie 10 64 -10", "spawn skeleton 100 64 100");
		startWithRoles("alice jailor", "bob godfather", "carol sheriff");
		// day 1: noon, everyone at his house's day spot, monsters in the map removed
		assertEquals(6000, server.getWorld().getTime());
		assertTrue(out.contains("[world] zombie removed at 10.0 64.0 -10.0"));
		// The skeleton at 100 64 100 lies outside the map and is kept, the only entity left.
		assertEquals(1, server.getWorld().getEntities().size());
		List<String> days = houseSpots(true);
		List<String> nights = houseSpots(false);
		String aliceDay = teleports("alice").get(0);
		assertTrue(days.contains(aliceDay));
		// night 1: midnight, bob arrested by the jailor goes to jail, the others home
		type("alice: /t select bob", "tick 800");
		assertEquals(18000, server.getWorld().getTime());
		assertSaw("carol", "- Night - (40 seconds) -");
		assertEquals(JAIL, teleports("bob").get(1));
		assertSaw("bob", "You were hauled off to jail.");
		// The night spot is taken at the index of alice's day spot, so both belong to the same
		// house.
		assertEquals(nights.get(days.indexOf(aliceDay)), teleports("alice").get(1));
		// day 2, then the nomination: carol is accused and sent to the lynch spot
		type("tick 800");
		assertEquals(6000, server.getWorld().getTime());
		assertEquals(aliceDay, teleports("alice").get(2));
		assertSaw("carol", "- Day 2: discussion - (40 seconds) -");
		type("tick 800");
		assertSaw("carol", "- Time to vote someone on trial - (20 seconds) -");
		type("alice: /t vote carol", "bob: /t vote carol", "tick 400");
		// Index 3 follows the day 1, night 1 and day 2 teleports.
		assertEquals(LYNCH_SPOT, teleports("carol").get(3));
		type("tick 400");
		assertSaw("carol", "You may now decide on the fate of carol");
		type("tick 600");
		// No judgement votes were cast, hence (0/0) and the acquittal.
		assertSaw("carol", "carol was found innocent. (0/0)");
		type("tick 200");
		assertEquals(18000, server.getWorld().getTime());
		assertSaw("carol", "- Night -");
	}
}
