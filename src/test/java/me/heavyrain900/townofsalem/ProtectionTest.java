/*
 * Drives the game through typed console lines and checks which server events come out cancelled.
 * Members are held inside the map, take no harm, are not targeted and change no blocks, while
 * outsiders are kept out. An accused player is frozen during the trial, and a created game stops
 * explosions and fire inside the map. A member who quits dies as a silent suicide.
 */
package me.heavyrain900.townofsalem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.Test;

/**
 * Jobs 12 and 13: the map and its players protected by the server's events, and a player who
 * quits during a game.
 */
class ProtectionTest extends PluginRun {
	/**
	 * Clears the captured output first so only lines printed by this call count, then looks for
	 * the server's line saying that event was cancelled.
	 */
	private boolean cancelled(String event, String... lines) {
		out.clear();
		type(lines);
		return out.contains("[server] " + event + " cancelled");
	}

	@Test
	void membersStayInTheMapAndOutsidersOut() throws IOException {
		startWithRoles("alice godfather", "bob sheriff");
		type("login frank");
		// 100 64 100 lies outside the map and 10 64 -10 inside, so a member cannot leave, and the
		// allowed move really updates bob's location.
		assertTrue(cancelled("PlayerMoveEvent", "bob moves 100 64 100"));
		assertFalse(cancelled("PlayerMoveEvent", "bob moves 10 64 -10"));
		assertEquals("10.0 64.0 -10.0", server.getStandInPlayer("bob").getLocation().toString());
		// frank only logged in and holds no role, so he is refused entry with a message but may
		// still move about outside the map.
		assertTrue(cancelled("PlayerMoveEvent", "frank moves 10 64 -10"));
		assertSaw("frank", "You cannot enter the map while a game is running.");
		assertFalse(cancelled("PlayerMoveEvent", "frank moves 100 64 100"));
	}

	@Test
	void theAccusedIsFrozen() throws IOException {
		startWithRoles("alice godfather", "bob sheriff", "carol lookout");
		// The 2400 ticks reach day 2's nomination, two of three living put carol on trial, and
		// after 400 more ticks she cannot move.
		type("tick 800", "tick 800", "tick 800", "alice: /t vote carol", "bob: /t vote carol", "tick 400");
		assertTrue(cancelled("PlayerMoveEvent", "carol moves 21 66 -20"));
		// Once these ticks pass, the trial is over and carol may move again.
		type("tick 400", "tick 600");
		assertFalse(cancelled("PlayerMoveEvent", "carol moves 21 64 -20"));
	}

	@Test
	void membersTakeNoHarmAndChangeNoBlocks() throws IOException {
		startWithRoles("alice godfather", "bob sheriff");
		type("login frank");
		assertTrue(cancelled("EntityDamageByEntityEvent", "hit bob"));
		assertTrue(cancelled("EntityTargetLivingEntityEvent", "target bob"));
		assertTrue(cancelled("BlockBreakEvent", "bob breaks 10 64 -10"));
		assertTrue(cancelled("BlockPlaceEvent", "bob places 10 64 -10"));
		assertFalse(cancelled("EntityDamageByEntityEvent", "hit frank"));
		assertFalse(cancelled("EntityTargetLivingEntityEvent", "target frank"));
		assertFalse(cancelled("BlockBreakEvent", "frank breaks 100 64 100"));
	}

	@Test
	void noExplosionOrFireInTheMapOfACreatedGame() {
		type("login alice", "op alice", "alice: /tos map create", "alice: /tos confirm");
		// A map alone cancels nothing; only after the game is created are explosions and fire
		// inside it stopped, while those at 100 64 100 still happen.
		assertFalse(cancelled("ExplosionPrimeEvent", "explode 10 64 -10"));
		type("alice: /tos game create");
		assertTrue(cancelled("ExplosionPrimeEvent", "explode 10 64 -10"));
		assertTrue(cancelled("BlockIgniteEvent", "ignite 10 64 -10"));
		assertFalse(cancelled("ExplosionPrimeEvent", "explode 100 64 100"));
		assertFalse(cancelled("BlockIgniteEvent", "ignite 100 64 100"));
	}

	@Test
	void aPlayerWhoQuitsIsASilentSuicide() throws IOException {
		startWithRoles("alice godfather", "bob sheriff", "carol lookout");
		// bob quits and logs back in; his chat then reaches nobody, and 1600 ticks later the next
		// day reports his death.
		type("bob quits", "login bob", "bob: still here", "tick 800", "tick 800");
		assertNotSaw("alice", "still here");
		assertSaw("alice", "bob was found dead at his home today.");
		assertSaw("alice", "He appears to have commited suicide.");
	}
}
