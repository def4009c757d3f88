/*
 * Checks each role's ability by playing whole games from the console. startWithRoles deals the
 * roles, type sends chat commands and clock ticks, and assertSaw or assertNotSaw look for text
 * among a player's received messages. The first 800 ticks lead from day 1 to night 1, and each
 * night lasts 800 ticks. A later day without a trial lasts 1400 ticks, so 2200 ticks separate one
 * night from the next. Whether a command comes before or after a tick decides whether it is a day
 * choice or a night choice.
 */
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
		// Sent to alice when day 1 begins; it names both other players but not alice.
		assertSaw("alice", "Available town members: bob, carol");
	}

	@Test
	void theSheriffReadsAFramedTargetAsMafia() throws IOException {
		startWithRoles("carol lookout", "dave framer", "bob sheriff");
		// The framer and the sheriff both pick carol in night 1, and the morning tick resolves
		// them: the frame makes the lookout carol read as Mafia.
		type("tick 800", "dave: /t select carol", "bob: /t select carol", "tick 800");
		assertSaw("bob", "Your investigations reveal that carol is a member of the Mafia!");
	}

	@Test
	void theLookoutLearnsWhoVisited() throws IOException {
		startWithRoles("erin lookout", "carol veteran", "dave framer", "bob sheriff");
		// carol, a veteran not on alert, gets three visitors in night 1; the lookout's report
		// names the two others, joined with ", and".
		type("tick 800", "erin: /t select carol", "dave: /t select carol", "bob: /t select carol", "tick 800");
		assertSaw("erin", "carol was visited by dave, and bob.");
	}

	@Test
	void theVeteranOnAlertShootsHisVisitor() throws IOException {
		startWithRoles("alice escort", "bob veteran", "carol sheriff", "dave godfather", "erin spy", "frank escort");
		// dave selects bob by day and, distracted, at night; erin's role has no visit; frank's day
		// choice is his visit tonight
		type("bob: /t alert", "dave: /t select bob", "alice: /t select dave", "frank: /t select bob", "tick 800");
		// Night 1: bob has been on alert since his day-1 alert, so each visit that lands on him is
		// shot.
		type("dave: /t select bob", "erin: /t select bob", "carol: /t select bob", "tick 800");
		assertSaw("bob", "You shot the intruder.");
		assertSaw("dave", "He was shot by a Veteran.");
		// carol and frank both visited bob and die, while dave and erin live on, as the two
		// asserts after this show.
		assertSaw("carol", "You have died.");
		assertSaw("frank", "You have died.");
		assertNotSaw("dave", "You have died.");
		assertNotSaw("erin", "You have died.");
	}

	@Test
	void theVeteranRunsOutOfAlerts() throws IOException {
		startWithRoles("bob veteran", "carol sheriff", "dave godfather");
		// The second alert on day 1 is refused; after the tick it is night 1, and alerts are
		// day-only.
		type("bob: /t alert", "bob: /t alert", "tick 800", "bob: /t alert");
		assertSaw("bob", "You are already on alert.");
		assertSaw("bob", "You can only use your abilities at day.");
		// day 2, day 3 and day 4, 2200 ticks apart once nobody is put on trial
		type("tick 800", "bob: /t alert", "tick 2200", "bob: /t alert", "tick 2200", "bob: /t alert");
		// bob alerted on days 1, 2 and 3, so by day 4 his alert must be refused.
		assertSaw("bob", "You cannot go on alert anymore.");
	}

	@Test
	void theJailorArrestsByDayAndExecutesAtNight() throws IOException {
		startWithRoles("alice jailor", "bob godfather", "carol sheriff", "dave mafioso");
		// Day 1 refusals in turn: nobody is arrested yet to execute, no self-target, an unknown
		// name, then a valid arrest of bob, and execute is night-only.
		type("alice: /t execute", "alice: /t select alice", "alice: /t select erin", "alice: /t select bob", "alice: /t execute");
		assertSaw("alice", "You have not arrested anyone yesterday.");
		assertSaw("alice", "You cannot select yourself.");
		assertSaw("alice", "There is nobody by the name erin living in this town.");
		assertSaw("alice", "You decided to arrest bob today.");
		assertSaw("alice", "You can only use your abilities at night.");
		// Night 1: the jailed bob cannot act, carol's investigation of bob hits the jail, and
		// alice orders the execution.
		type("tick 800", "bob: /t select carol", "carol: /t select bob", "alice: /t execute");
		assertSaw("bob", "You cannot do this in jail.");
		assertSaw("bob", "The jailor decided to execute you!");
		type("tick 800");
		assertSaw("carol", "Your target was in jail.");
		assertSaw("carol", "He was executed by the jailor.");
		assertSaw("bob", "You have died.");
		// Day 2: the dead-target check answers, even though carol asks by day.
		type("carol: /t select bob");
		assertSaw("carol", "bob is already dead.");
	}

	@Test
	void theVigilanteWaitsANightAndDiesOverATownKill() throws IOException {
		startWithRoles("alice vigilante", "carol sheriff", "dave godfather", "erin lookout");
		// In night 1 the vigilante may not shoot yet and is told to wait.
		type("tick 800", "alice: /t select carol");
		assertSaw("alice", "You decided to wait one more day until using your gun.");
		// night 2
		type("tick 2200", "alice: /t select carol", "tick 800");
		// carol is a sheriff, so the vigilante has killed a town member.
		assertSaw("erin", "He was shot by a Vigilante.");
		assertSaw("carol", "You have died.");
		// night 3: a vigilante who killed town shoots no more; day 4
		type("tick 1400", "alice: /t select dave", "tick 800");
		// In the day-4 report alice dies of guilt, and her night-3 shot at dave never lands.
		assertSaw("erin", "He commited suicide over his own guilt.");
		assertSaw("alice", "You have died.");
		assertNotSaw("dave", "You have died.");
	}

	@Test
	void theSheriffTellsTheSerialKillerButNotTheGodfather() throws IOException {
		startWithRoles("bob sheriff", "carol sheriff", "dave serialkiller", "erin godfather");
		// The sheriff is refused by day.
		type("bob: /t select dave");
		assertSaw("bob", "You can only investigate at night.");
		type("tick 800", "bob: /t select dave", "carol: /t select erin", "tick 800");
		assertSaw("bob", "Your investigations reveal that dave is a Serial Killer!");
		// The godfather reads as not suspicious, while the serial killer is named outright.
		assertSaw("carol", "Your investigations reveal that erin is not suspicious.");
	}

	@Test
	void theEscortDistractsForTheNextNight() throws IOException {
		startWithRoles("alice escort", "bob sheriff", "carol godfather");
		// alice picks bob by day for night 1, and her night pick is refused; the distracted bob's
		// investigation of carol gives no result.
		type("alice: /t select bob", "tick 800", "alice: /t select carol", "bob: /t select carol", "tick 800");
		assertSaw("alice", "You decided to distract bob during the next night.");
		assertSaw("alice", "You need to make your choice at day.");
		assertSaw("bob", "You have been distracted last night.");
		assertNotSaw("bob", "Your investigations reveal");
	}

	@Test
	void theSerialKillerStabsHisBlockerAndTheJailorWhoSparesHim() throws IOException {
		startWithRoles("alice escort", "bob jailor", "carol serialkiller", "dave godfather", "erin lookout");
		// The escort blocks carol in night 1 and is stabbed in place of erin, carol's own target.
		type("alice: /t select carol", "tick 800", "carol: /t select erin", "tick 800");
		assertSaw("dave", "alice was found dead at his home today.");
		assertSaw("dave", "He was stabbed by a Serial Killer.");
		assertNotSaw("erin", "You have died.");
		// day 2: the jailor arrests carol and spares her in night 2
		type("bob: /t select carol", "tick 1400", "carol: /t select dave", "tick 800");
		assertSaw("carol", "You cannot do this in jail.");
		assertSaw("bob", "You have died.");
		assertNotSaw("dave", "You have died.");
	}

	@Test
	void theLynchedJesterHauntsAGuiltyVoter() throws IOException {
		startWithRoles("alice sheriff", "bob godfather", "carol jester", "dave lookout");
		// In night 1, before her lynching, the jester's pick is refused.
		type("tick 800", "carol: /t select alice");
		assertSaw("carol", "You have not achieved your goal yet.");
		// Night 1, day 2 and the voting phase pass; three nominations put carol on trial, then 400
		// ticks of defense lead to the judgement.
		type("tick 800", "tick 800", "alice: /t vote carol", "bob: /t vote carol", "dave: /t vote carol", "tick 400", "tick 400");
		// Two guilty votes against one innocent vote lynch carol.
		type("alice: /t vote carol guilty", "bob: /t vote carol guilty", "dave: /t vote carol innocent", "tick 600", "tick 200");
		assertSaw("dave", "He will take revenge on the town!");
		// In the night after her lynching the jester picks alice, a guilty voter, and the next
		// tick's report shows the haunting.
		type("tick 200", "carol: /t select alice", "tick 800");
		assertSaw("carol", "Town members who wanted you dead:");
		assertSaw("carol", "You decided to take revenge on alice.");
		assertSaw("dave", "He was haunted by the jester.");
		assertSaw("alice", "You have died.");
	}

	@Test
	void theMafiosoKillsTheGodfathersVictim() throws IOException {
		startWithRoles("alice godfather", "bob mafioso", "carol sheriff", "dave lookout");
		// The godfather's second pick in the same night is refused; the mafioso makes the kill on
		// carol, so the lookout dave sees bob visit her, and dave himself stays alive.
		type("tick 800", "alice: /t select carol", "dave: /t select carol", "alice: /t select dave", "tick 800");
		assertSaw("alice", "You already selected a victim tonight.");
		assertSaw("dave", "He was killed by the Mafia.");
		assertNotSaw("bob", "dave was found dead at his home today.");
		assertSaw("dave", "carol was visited by bob.");
		assertSaw("carol", "You have died.");
	}

	@Test
	void theMediumHoldsASeanceOnlyAfterHisDeath() throws IOException {
		startWithRoles("alice medium", "bob godfather", "carol sheriff");
		// A living medium is refused by day.
		type("alice: /t select carol");
		assertSaw("alice", "You can hold a seance only after your own death.");
		// The godfather kills alice in night 1; on day 2 the dead medium is offered a seance, and
		// her first pick, carol, is confirmed.
		type("tick 800", "bob: /t select alice", "tick 800", "alice: /t select carol", "alice: /t select bob");
		assertSaw("alice", "You can hold a seance with a town member.");
		assertSaw("alice", "You decided to speak to carol.");
	}
}
