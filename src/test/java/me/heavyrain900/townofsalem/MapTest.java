/*
 * Checks map creation and custom spawns by reading the .dat files in the map folder. /tos map
 * create opens a window, one /tos confirm uses it up, and the map is built at offsets from the
 * player's spot. Each house file holds a night spot, a "#" line and a day spot, each written as x,
 * y and z, two more numbers and the world name.
 */
package me.heavyrain900.townofsalem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.Test;

/**
 * Jobs 4 and 5: creating the map and setting custom spawns.
 */
class MapTest extends PluginRun {
	@Test
	void confirmBuildsTheMapAtThePlayersSpot() throws IOException {
		type("login alice", "op alice", "alice moves 100 70 -50", "alice: /tos map create", "alice: /tos map create");
		// The second create is refused while alice's window is still open.
		assertSaw("alice", "Another player is currently trying to create a map.");
		type("alice: /tos confirm");
		assertSaw("alice", "The map has been created.");
		assertEquals("true\n" + TownOfSalem.VERSION, read("tos.dat"));
		assertEquals("mapLoc\n100.0\n70.0\n-50.0\n0.0\n0.0\nworld", read("map/mapLoc.dat"));
		// The jail lies at +20, +0, -14 from the map spot: from 100 70 -50 it is 120 70 -64.
		assertTrue(read("map/pos_j.dat").startsWith("pos_j\n120.0\n70.0\n-64.0\n"));
		// The lynch spot lies at +22, +2, -20: from 100 70 -50 it is 122 72 -70.
		assertTrue(read("map/pos_l.dat").startsWith("pos_l\n122.0\n72.0\n-70.0\n"));
		// house1 has its night spot at +4, +0, -8 and its day spot at +8, +0, -8.
		assertEquals("house1\n104.0\n70.0\n-58.0\n0.0\n0.0\nworld\n#\n108.0\n70.0\n-58.0\n0.0\n0.0\nworld", read("map/house1.dat"));
		assertTrue(houseSpots(true).contains("135.0 70.0 -79.0"));
		// All 16 night spots differ.
		assertEquals(16, houseSpots(false).stream().distinct().count());
	}

	@Test
	void confirmWithoutAWindowIsRefused() throws IOException {
		type("login alice", "op alice", "alice: /tos confirm");
		assertSaw("alice", "Either the time of this command ran out or you did not");
		// A confirm without a create before it is refused and writes no map.
		assertFalse(file("map/mapLoc.dat").exists());
		// a confirm uses the window up
		type("alice: /tos map create", "alice: /tos confirm", "alice moves 300 70 -50", "alice: /tos confirm");
		// The first confirm uses up the window, so the second, typed at 300 70 -50, is refused.
		assertEquals(2, messages("alice").stream().filter(m -> m.startsWith("Either the time")).count());
		// The map stays at alice's first spot, 0 64 0.
		assertTrue(read("map/mapLoc.dat").startsWith("mapLoc\n0.0\n64.0\n0.0\n"));
	}

	@Test
	void customSpawnsAreSavedAndANewMapDropsThem() throws IOException {
		type("login alice", "op alice", "alice: /tos setSpawnJail");
		// Spawns need an existing map.
		assertSaw("alice", "Please create a map first.");
		type("alice: /tos map create", "alice: /tos confirm", "alice moves 5 64 -5");
		type("alice: /tos setSpawnJail", "alice: /tos setSpawnLynch", "alice: /tos setHouseDay house3", "alice: /tos setHouseNight house3", "alice: /tos setHouseDay house17");
		assertSaw("alice", "Jail spawn has been set.");
		assertSaw("alice", "Lynch spawn has been set.");
		assertSaw("alice", "Day spawn of house 'house3' has been set.");
		assertSaw("alice", "Night spawn of house 'house3' has been set.");
		// house17 is refused as an invalid ID.
		assertSaw("alice", "Invalid ID.");
		assertTrue(read("map/pos_j.dat").startsWith("pos_j\n5.0\n64.0\n-5.0\n"));
		assertTrue(read("map/pos_l.dat").startsWith("pos_l\n5.0\n64.0\n-5.0\n"));
		// Both spots of house3 take alice's spot, 5 64 -5.
		assertEquals("house3\n5.0\n64.0\n-5.0\n0.0\n0.0\nworld\n#\n5.0\n64.0\n-5.0\n0.0\n0.0\nworld", read("map/house3.dat"));
		assertEquals("true", read("custom.dat"));
		type("alice: /tos map create", "alice: /tos confirm");
		// A new map drops custom.dat.
		assertFalse(file("custom.dat").exists());
		// The new map rewrites the jail at its default offset from alice's spot: 5 64 -5 gives 25
		// 64 -19.
		assertTrue(read("map/pos_j.dat").startsWith("pos_j\n25.0\n64.0\n-19.0\n"));
	}
}
