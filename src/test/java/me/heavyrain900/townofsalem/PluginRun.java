package me.heavyrain900.townofsalem;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import standin.ConsoleHost;
import standin.StandInServer;

/**
 * Starts the stand-in server in an empty plugins folder, which loads the plugin from its
 * plugin.yml and enables it, and types lines as on the console host.
 */
abstract class PluginRun {
	/**
	 * Everything the server showed: player messages, broadcasts, teleports, cancelled events.
	 */
	protected final List<String> out = new ArrayList<>();
	protected StandInServer server;

	@BeforeEach
	void startServer() {
		// Every test starts on an empty plugins folder, so files left by an earlier test cannot
		// change its result.
		delete(new File("plugins"));
		start();
	}

	@AfterEach
	void stopServer() {
		server.disablePlugin();
	}

	private void start() {
		server = new StandInServer(out::add);
		server.enablePlugin();
	}

	/**
	 * Shuts the server down and starts it again on the same files; players log in anew.
	 */
	protected void restart() {
		server.disablePlugin();
		start();
	}

	protected void type(String... lines) {
		for (String line : lines)
			ConsoleHost.handle(server, line);
	}

	protected List<String> messages(String name) {
		return server.getStandInPlayer(name).getMessages();
	}

	protected void clearMessages(String... names) {
		for (String name : names)
			server.getStandInPlayer(name).clearMessages();
	}

	protected void assertSaw(String name, String text) {
		// A message counts when it contains the text, so a short text may match longer messages.
		assertTrue(messages(name).stream().anyMatch(m -> m.contains(text)), name + " should have seen '" + text + "' in " + messages(name));
	}

	protected void assertNotSaw(String name, String text) {
		assertFalse(messages(name).stream().anyMatch(m -> m.contains(text)), name + " should not have seen '" + text + "' in " + messages(name));
	}

	protected static File file(String name) {
		return new File("plugins/TownOfSalem", name);
	}

	protected static String read(String name) throws IOException {
		return Files.readString(file(name).toPath());
	}

	protected static void write(String name, String content) throws IOException {
		Files.writeString(file(name).toPath(), content);
	}

	/**
	 * Sets one key of config.yml (such as Dev-Mode or Role_3), as an admin edits it before a
	 * reload.
	 */
	protected static void setConfig(String key, String value) throws IOException {
		// (?m) lets ^ and $ match each line, and the captured indent is kept so nested keys stay
		// under their parent; a key missing from the file is not added.
		write("config.yml", read("config.yml").replaceAll("(?m)^(\\s*)" + key + ":.*$", "$1" + key + ": " + value));
	}

	/**
	 * Where the server teleported the player, in order, as "x y z".
	 */
	protected List<String> teleports(String name) {
		List<String> spots = new ArrayList<>();
		// The name in brackets keeps "bob" from matching "[bobby]".
		String prefix = "[" + name + "] teleported to ";
		for (String line : out)
			if (line.startsWith(prefix))
				spots.add(line.substring(prefix.length()));
		return spots;
	}

	/**
	 * The night spots (first) or day spots of the 16 houses, as their files hold them.
	 */
	protected static List<String> houseSpots(boolean day) throws IOException {
		List<String> spots = new ArrayList<>();
		for (int i = 1; i <= 16; i++) {
			List<String> lines = Files.readAllLines(file("map/house" + i + ".dat").toPath());
			// Index 1 starts the night spot, after the name line; index 8 the day spot, after the
			// first position's six lines and the '#' line.
			int at = day ? 8 : 1;
			spots.add(lines.get(at) + " " + lines.get(at + 1) + " " + lines.get(at + 2));
		}
		return spots;
	}

	/**
	 * alice, an op, builds the town where she stands (0 64 0) and creates a game.
	 */
	protected void createMapAndGame() {
		// alice may already be logged in, as createDevGame does first, so her login is skipped
		// then.
		if (server.getStandInPlayer("alice") == null)
			type("login alice", "op alice");
		type("alice: /tos map create", "alice: /tos confirm", "alice: /tos game create");
	}

	/**
	 * Switches Dev-Mode on and reloads (which would stop a created game), then alice creates the
	 * map and a game.
	 */
	protected void createDevGame() throws IOException {
		// Dev-Mode is written before the reload that reads it.
		setConfig("Dev-Mode", "true");
		type("login alice", "op alice", "alice: /tos reload");
		createMapAndGame();
	}

	/**
	 * In a Dev-Mode game each "name role" pair logs in (alice is there) and picks that role in the
	 * lobby; alice starts the game and day 1 begins. Night 1 comes 800 ticks later.
	 */
	protected void startWithRoles(String... nameRoles) throws IOException {
		createDevGame();
		for (String nameRole : nameRoles) {
			String[] w = nameRole.split(" ");
			// alice and anyone already logged in are not logged in again.
			if (server.getStandInPlayer(w[0]) == null)
				type("login " + w[0]);
			type(w[0] + ": /tdev " + w[1]);
		}
		type("alice: /tos game start", "tick 1");
	}

	private static void delete(File f) {
		// listFiles is null for a plain file or a missing path, which ends the recursion; children
		// go first because a non-empty directory is not deleted.
		File[] children = f.listFiles();
		if (children != null)
			for (File c : children)
				delete(c);
		f.delete();
	}
}
