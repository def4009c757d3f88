package me.heavyrain900.townofsalem;

import java.io.IOException;

import org.junit.jupiter.api.Test;

/**
 * Job 3: the command lists and each role's own help.
 */
class HelpTest extends PluginRun {
	@Test
	void eachRoleShowsItsOwnCustomMessage() throws IOException {
		write("messages/EscortMessage.txt", "Escort help from the file");
		write("messages/SheriffMessage.txt", "Sheriff help from the file");
		setConfig("Use_Default_Messages", "false");
		startWithRoles("alice escort", "bob sheriff");
		type("alice: /t role", "bob: /t role");
		assertSaw("alice", "Escort help from the file");
		assertSaw("bob", "Sheriff help from the file");
	}
}
