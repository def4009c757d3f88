/*
 * Holds the state of one Town of Salem match in static fields shared by the whole plugin: joined
 * players, their role objects, the dead, those who died recently, who left, the trial and its
 * votes, and the day and night counters. A game is created by one player and filled through
 * addPlayer. start then gives each player a random role from Config.roleList and a random house,
 * and schedules the discussion phase. Every scheduled phase task is recorded so that stop can
 * cancel it. stop resets every field and reloads the role list for the next game. All arrays have
 * 16 slots with null marking a free slot, and members are matched by name.
 */
package me.heavyrain900.townofsalem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import me.heavyrain900.townofsalem.phases.DiscussionPhase;
import me.heavyrain900.townofsalem.roles.Escort;
import me.heavyrain900.townofsalem.roles.Framer;
import me.heavyrain900.townofsalem.roles.Godfather;
import me.heavyrain900.townofsalem.roles.Jailor;
import me.heavyrain900.townofsalem.roles.Janitor;
import me.heavyrain900.townofsalem.roles.Jester;
import me.heavyrain900.townofsalem.roles.Lookout;
import me.heavyrain900.townofsalem.roles.Mafioso;
import me.heavyrain900.townofsalem.roles.Medium;
import me.heavyrain900.townofsalem.roles.Role;
import me.heavyrain900.townofsalem.roles.Serialkiller;
import me.heavyrain900.townofsalem.roles.Sheriff;
import me.heavyrain900.townofsalem.roles.Spy;
import me.heavyrain900.townofsalem.roles.TownMember;
import me.heavyrain900.townofsalem.roles.Veteran;
import me.heavyrain900.townofsalem.roles.Vigilante;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

public class Game {
	// Game state
	private static boolean isCreated = false;
	private static boolean isStarted = false;

	// Other
	private static Player creator = null;
	/**
	 * Joined players; addPlayer fills the first null slot and removePlayer frees it, so the
	 * occupied slots need not be contiguous.
	 */
	private static Player[] playerList = new Player[16];
	/**
	 * addDiedRecently does not remove dead members from this array, so the methods below filter on
	 * isDead wherever only the living count.
	 */
	private static TownMember[] townmembers = new TownMember[16];
	private static TownMember[] townmembers_dead = new TownMember[16];
	/**
	 * Emptied by clearDiedRecently, while townmembers_dead keeps its entries until stop.
	 */
	private static TownMember[] diedRecently = new TownMember[16];
	private static String[] playersWhoLeft = new String[16];
	private static TownMember playerOnTrial = null;
	/**
	 * Maps a voter's name to their vote: -1 is guilty and 1 is innocent. There is one entry per
	 * name, so a repeat vote replaces the earlier one in the counts.
	 */
	private static HashMap<String, Number> voters = new HashMap<String, Number>();
	private static int playerAmount = 0;
	private static int day = 0;
	private static int night = 0;
	private static boolean isDay = true;
	private static boolean isVoteTime = false;
	private static boolean isSelectTime = false;

	/**
	 * Scheduler tasks for the phases, kept so stop can cancel any that are still pending.
	 */
	private static ArrayList<BukkitTask> phases = new ArrayList<BukkitTask>();

	/**
	 * Checks town, then mafia, then serial killer, and announces and stops on the first that
	 * holds. Because of this order, a board with no living town, mafia or serial killer (for
	 * example only a Jester left) is a town win. Does nothing when DevCommands.determineWinner is
	 * off.
	 */
	public static void determineWinner() {
		if (!DevCommands.determineWinner) return;
		if (hasTownWon()) {
			Game.sendAll("");
			Game.sendAll(ChatColor.DARK_GREEN + "---- The Town has won! ----");
			Game.sendAll("");
			Game.stop();
		} else if (hasMafiaWon()) {
			Game.sendAll("");
			Game.sendAll(ChatColor.DARK_RED + "---- The Mafia has won! ----");
			Game.sendAll("");
			Game.stop();
		} else if (hasSerialkillerWon()) {
			Game.sendAll("");
			Game.sendAll(ChatColor.BLUE + "---- The Serial Killer has won! ----");
			Game.sendAll("");
			Game.stop();
		}
	}

	public static void create(final Player gameCreator) {
		isCreated = true;
		creator = gameCreator;
	}

	public static void start(final TownOfSalem plugin) {
		isStarted = true;

		// Raffle roles
		final Random rand = new Random();
		// Redraws until it hits a filled slot, then nulls it so no role is dealt twice.
		// Config.roleList therefore needs at least as many filled slots below maxPlayerAmount as
		// there are players, or the loop never ends. stop refills the list.
		int numb = rand.nextInt(Config.maxPlayerAmount);
		for (final Player player : Game.playerList) {
			if (player != null) {
				while (Config.roleList[numb] == null) numb = rand.nextInt(Config.maxPlayerAmount);
				Game.addTownMember(player, Config.roleList[numb]);
				Config.roleList[numb] = null;
			}
		}

		// Raffle houses
		numb = rand.nextInt(16);
		// Taken houses are nulled in this array so each member gets a distinct house. Indices are
		// drawn from 0 to 15, so the array needs 16 entries and at least one free house per
		// member.
		final House[] houses = House.getHouseListAsArray();

		for (final TownMember townMember : getTownMembers()) {
			if (townMember != null) {
				while (houses[numb] == null) numb = rand.nextInt(16);
				townMember.setHouse(houses[numb]);
				houses[numb] = null;
			}
		}

		// A delay of 0 runs the discussion phase on the next tick. The task is recorded so stop
		// can cancel it.
		addPhase(Bukkit.getScheduler().runTaskLater(plugin, new DiscussionPhase(plugin), 0));
	}

	public static void stop() {
		isCreated = false;
		isStarted = false;
		isDay = true;
		isSelectTime = false;
		isVoteTime = false;
		day = 0;
		night = 0;

		// Re-enable can see for every player
		for (int i = 0; i < townmembers.length; i++) {
			// Every pair of members is checked in both directions, so any player hidden from
			// another during the game is shown again.
			final TownMember member1 = townmembers[i];
			if (member1 != null) {
				for (int j = 0; j < townmembers.length; j++) {
					final TownMember member2 = townmembers[j];
					if (member2 != null) {
						if (!member1.getPlayer().canSee(member2.getPlayer())) member1.getPlayer().showPlayer(member2.getPlayer());
						if (!member2.getPlayer().canSee(member1.getPlayer())) member2.getPlayer().showPlayer(member1.getPlayer());
					}
				}
			}
		}

		// Clear and Load all data
		playerOnTrial = null;
		// Fresh arrays are assigned rather than cleared in place, so an array obtained earlier
		// from a getter keeps its old contents.
		voters = new HashMap<String, Number>();
		townmembers = new TownMember[16];
		diedRecently = new TownMember[16];
		townmembers_dead = new TownMember[16];
		playerList = new Player[16];
		playersWhoLeft = new String[16];
		// Refills the role slots that start consumed.
		Config.loadRoleList();
		playerAmount = 0;
		creator = null;
		// Cancels pending phases before clearing the list; otherwise a phase could still run after
		// the reset.
		for (final BukkitTask phase : phases) {
			phase.cancel();
		}
		phases.clear();
		// 6000 ticks is midday, the same time setDay(true) sets.
		Map.getLocation().getWorld().setTime(6000);
	}

	/**
	 * Stops the game as stop() does; given the name of who stopped it, that is broadcast.
	 */
	public static void stop(final String stopperName) {
		stop();
		if (stopperName != null) Bukkit.broadcastMessage(ChatColor.GOLD + stopperName + ChatColor.YELLOW + " stopped the game.");
	}

	/**
	 * The null-role check comes before the null-player check and yields a Medium. A role with no
	 * case in the switch adds nobody.
	 */
	public static void addTownMember(final Player player, final Role role) {
		if (role == null) {
			addTownMember(new Medium(player));
			return;
		}
		if (player == null) {
			System.err.println(TownOfSalem.PREFIX + "An error occured:");
			System.err.println(TownOfSalem.PREFIX + "A player instance is null:");
			System.err.println(TownOfSalem.PREFIX + "Error at Game.addTownMember(Player player, Role role)");
			return;
		}
		switch (role) {
			case JAILOR:
				addTownMember(new Jailor(player));
				break;
			case VIGILANTE:
				addTownMember(new Vigilante(player));
				break;
			case VETERAN:
				addTownMember(new Veteran(player));
				break;
			case SHERIFF:
				addTownMember(new Sheriff(player));
				break;
			case ESCORT:
				addTownMember(new Escort(player));
				break;
			case LOOKOUT:
				addTownMember(new Lookout(player));
				break;
			case MEDIUM:
				addTownMember(new Medium(player));
				break;
			case SPY:
				addTownMember(new Spy(player));
				break;
			case SERIALKILLER:
				addTownMember(new Serialkiller(player));
				break;
			case JESTER:
				addTownMember(new Jester(player));
				break;
			case GODFATHER:
				addTownMember(new Godfather(player));
				break;
			case MAFIOSO:
				addTownMember(new Mafioso(player));
				break;
			case FRAMER:
				addTownMember(new Framer(player));
				break;
			case JANITOR:
				addTownMember(new Janitor(player));
				break;
			default:
				break;
		}

	}

	/**
	 * Removes only the first member with the same name and returns whether one was found.
	 */
	public static boolean removeTownMember(final TownMember member) {
		for (int i = 0; i < townmembers.length; i++) {
			if (townmembers[i] != null && townmembers[i].getName().equals(member.getName())) {
				townmembers[i] = null;
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns false if the name is already present or all 16 slots are taken; otherwise fills the
	 * first free slot.
	 */
	public static boolean addTownMember(final TownMember member) {
		log("addTownMember(" + member.getName() + ")");
		if (containsTownMember(member.getName())) return false;
		for (int i = 0; i < townmembers.length; i++) {
			if (townmembers[i] == null) {
				townmembers[i] = member;
				return true;
			}
		}
		return false;
	}

	/**
	 * Matches by name and clears only the first hit.
	 */
	public static boolean removeDiedRecently(final TownMember member) {
		for (int i = 0; i < diedRecently.length; i++) {
			if (diedRecently[i] != null && diedRecently[i].getName().equals(member.getName())) {
				diedRecently[i] = null;
				return true;
			}
		}
		return false;
	}

	/**
	 * Reaches every member in townmembers, dead ones included.
	 */
	public static void sendAll(final String msg) {
		for (final TownMember member : townmembers) {
			if (member != null) {
				member.sendMessage(msg);
			}
		}
	}

	/**
	 * Skips dead members so their mute state is left unchanged.
	 */
	public static void muteAllLiving(final boolean muted) {
		for (final TownMember member : townmembers) {
			if (member != null && !member.isDead()) {
				member.setMuted(muted);
			}
		}
	}

	/**
	 * Only members recorded through addTownMemberDead or addDiedRecently receive the message.
	 */
	public static void sendAllDead(final String msg) {
		for (final TownMember m : townmembers_dead) {
			if (m != null) {
				m.sendMessage(msg);
			}
		}
	}

	public static boolean containsTownMember(final String name) {
		for (final TownMember member : getTownMembers()) {
			if (member != null && member.getName().equals(name)) return true;
		}
		return false;
	}

	public static boolean containsPlayer(final String name) {
		for (final Player player : playerList) {
			if (player != null && player.getName().equals(name)) return true;
		}
		return false;
	}

	public static TownMember getTownMember(final String name) {
		for (final TownMember member : getTownMembers()) {
			if (member != null && member.getName().equals(name)) return member;
		}
		return null;
	}

	public static TownMember getLivingTownMember(final String name) {
		for (final TownMember member : getTownMembers()) {
			if (member != null && member.getName().equals(name) && !member.isDead()) return member;
		}
		return null;
	}

	/**
	 * Living members are packed from index 0 and the rest is null. For example, with slot 0 dead
	 * and slots 1 and 3 alive, the result holds them at 0 and 1.
	 */
	public static TownMember[] getLivingTownMembers() {
		final TownMember[] members = new TownMember[16];
		int index = 0;
		for (final TownMember member : getTownMembers()) {
			if (member != null && !member.isDead()) {
				members[index] = member;
				index++;
			}
		}

		return members;
	}

	/**
	 * Name-based duplicate check, then the first free slot; false if already present or full.
	 */
	public static boolean addTownMemberDead(final TownMember member) {
		if (containsTownMemberDead(member)) return false;
		for (int i = 0; i < townmembers_dead.length; i++) {
			if (townmembers_dead[i] == null) {
				townmembers_dead[i] = member;
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns at once if already recorded. Otherwise the member is also added to townmembers_dead,
	 * even when diedRecently has no free slot.
	 */
	public static void addDiedRecently(final TownMember member) {
		if (hasDiedRecently(member)) return;
		for (int i = 0; i < diedRecently.length; i++) {
			if (diedRecently[i] == null) {
				diedRecently[i] = member;
				break;
			}
		}
		addTownMemberDead(member);
	}

	public static void clearDiedRecently() {
		log("clearDiedRecently()");
		for (int i = 0; i < diedRecently.length; i++) {
			diedRecently[i] = null;
		}
	}

	private static boolean containsTownMemberDead(final TownMember member) {
		for (final TownMember m : townmembers_dead) {
			if (m != null && member.getName().equals(m.getName())) return true;
		}
		return false;
	}

	public static boolean hasDiedRecently(final TownMember member) {
		for (final TownMember m : diedRecently) {
			if (m != null && m.getName().equals(member.getName())) return true;
		}
		return false;
	}

	/**
	 * Acts on the first member with that name, dead or alive, and does nothing if there is none.
	 */
	public static void freezePlayer(final String name, final boolean freezed) {
		for (final TownMember member : getTownMembers()) {
			if (member != null && member.getName().equals(name)) {
				member.setFreezed(freezed);
				return;
			}
		}
	}

	public static int getLivingPlayerAmount() {
		int amount = 0;
		for (final TownMember member : getTownMembers()) {
			if (member != null && !member.isDead()) {
				amount++;
			}
		}
		return amount;
	}

	public static void setOnTrial(final TownMember member) {
		playerOnTrial = member;
	}

	public static boolean isPlayerOnTrial(final String name) {
		if (playerOnTrial == null || !playerOnTrial.getName().equals(name)) return false;
		return true;
	}

	/**
	 * Ignored while nobody is on trial. The vote is stored in voters under the voter's name and
	 * also passed to the accused member's addVote.
	 */
	public static void votePlayerOnTrial(final String voterName, final int vote) {
		if (playerOnTrial == null) return;
		voters.put(voterName, Integer.valueOf(vote));
		playerOnTrial.addVote(vote);
	}

	/**
	 * True when no living member is mafia or the serial killer. Living neutrals such as a Jester
	 * do not block it, and it is also true when nobody is alive.
	 */
	public static boolean hasTownWon() {
		for (final TownMember m : getTownMembers()) {
			if (m != null && !m.isDead()) {
				if (m.isMafia())
					return false;
				else {
					if (m.isNeutral() && m.getRole() == Role.SERIALKILLER) return false;
				}
			}
		}
		return true;
	}

	/**
	 * True when no living member is town or the serial killer.
	 */
	public static boolean hasMafiaWon() {
		for (final TownMember m : getTownMembers()) {
			if (m != null && !m.isDead()) {
				if (m.isTown())
					return false;
				else {
					if (m.isNeutral() && m.getRole() == Role.SERIALKILLER) return false;
				}
			}
		}
		return true;
	}

	/**
	 * True when no living member is town or mafia, which includes the case where nobody is alive.
	 */
	public static boolean hasSerialkillerWon() {
		for (final TownMember m : getTownMembers()) {
			if (m != null && !m.isDead()) {
				if (m.isTown() || m.isMafia()) return false;
			}
		}
		return true;
	}

	/**
	 * Returns -1 when nobody is on trial, otherwise the number of -1 entries. For example, {a:-1,
	 * b:1, c:-1} gives 2.
	 */
	public static int getGuiltyVotes() {
		int i = -1;
		if (playerOnTrial != null) {
			i = 0;
			for (final String name : voters.keySet()) {
				if (voters.get(name).intValue() == -1) i++;
			}
			return i;
		} else {
			return i;
		}
	}

	/**
	 * Same as getGuiltyVotes but counts entries of 1; with the example above it gives 1.
	 */
	public static int getInnocentVotes() {
		int i = -1;
		if (playerOnTrial != null) {
			i = 0;
			for (final String name : voters.keySet()) {
				if (voters.get(name).intValue() == 1) i++;
			}
			return i;
		} else {
			return i;
		}
	}

	public static boolean hasPlayerVotedPlayerOnTrial(final TownMember member) {
		if (voters.containsKey(member.getName())) return true;
		return false;
	}

	/**
	 * Returns the first living member with that role, or null.
	 */
	public static TownMember getLivingTownMember(final Role role) {
		for (final TownMember m : getTownMembers()) {
			if (m != null && !m.isDead() && m.getRole() == role) return m;
		}
		return null;
	}

	public static boolean hasPlayerLeft(final String name) {
		for (final String n : playersWhoLeft) {
			if (n != null && n.equals(name)) return true;
		}
		return false;
	}

	/**
	 * A member goes on trial when their vote count reaches exactly livingCount/2+1 (integer
	 * division), except that 2 living needs only 1. For example, with 7 living the fourth vote
	 * triggers it. Because only equality is tested, later votes do not trigger it again. Living
	 * counts outside 1 to 16 match no case.
	 */
	public static void addTrialVote(final TownMember member) {
		member.increaseTrialVotes();
		final int trialVotes = member.getTrialVotes();

		switch (getLivingPlayerAmount()) {
			case 1:
				if (trialVotes == 1) {
					member.setOnTrial(true);
					setOnTrial(member);
				}
				break;
			case 2:
				if (trialVotes == 1) {
					member.setOnTrial(true);
					setOnTrial(member);
				}
				break;
			case 3:
				if (trialVotes == 2) {
					member.setOnTrial(true);
					setOnTrial(member);
				}
				break;
			case 4:
				if (trialVotes == 3) {
					member.setOnTrial(true);
					setOnTrial(member);
				}
				break;
			case 5:
				if (trialVotes == 3) {
					member.setOnTrial(true);
					setOnTrial(member);
				}
				break;
			case 6:
				if (trialVotes == 4) {
					member.setOnTrial(true);
					setOnTrial(member);
				}
				break;
			case 7:
				if (trialVotes == 4) {
					member.setOnTrial(true);
					setOnTrial(member);
				}
				break;
			case 8:
				if (trialVotes == 5) {
					member.setOnTrial(true);
					setOnTrial(member);
				}
				break;
			case 9:
				if (trialVotes == 5) {
					member.setOnTrial(true);
					setOnTrial(member);
				}
				break;
			case 10:
				if (trialVotes == 6) {
					member.setOnTrial(true);
					setOnTrial(member);
				}
				break;
			case 11:
				if (trialVotes == 6) {
					member.setOnTrial(true);
					setOnTrial(member);
				}
				break;
			case 12:
				if (trialVotes == 7) {
					member.setOnTrial(true);
					setOnTrial(member);
				}
				break;
			case 13:
				if (trialVotes == 7) {
					member.setOnTrial(true);
					setOnTrial(member);
				}
				break;
			case 14:
				if (trialVotes == 8) {
					member.setOnTrial(true);
					setOnTrial(member);
				}
				break;
			case 15:
				if (trialVotes == 8) {
					member.setOnTrial(true);
					setOnTrial(member);
				}
				break;
			case 16:
				if (trialVotes == 9) {
					member.setOnTrial(true);
					setOnTrial(member);
				}
				break;
		}
	}

	/**
	 * Rejects a duplicate name or a full list. playerAmount grows only when a slot is actually
	 * filled.
	 */
	public static boolean addPlayer(final Player player) {
		if (containsPlayer(player.getName())) return false;
		for (int i = 0; i < playerList.length; i++) {
			if (playerList[i] == null) {
				playerList[i] = player;
				playerAmount++;
				return true;
			}
		}
		return false;
	}

	/**
	 * Frees the first slot with that name and decrements playerAmount.
	 */
	public static boolean removePlayer(final Player player) {
		for (int i = 0; i < playerList.length; i++) {
			if (playerList[i] != null && playerList[i].getName().equals(player.getName())) {
				playerList[i] = null;
				playerAmount--;
				return true;
			}
		}
		return false;
	}

	/**
	 * Names are kept as plain strings, so they can be checked after the Player object is gone.
	 */
	public static boolean addPlayerWhoLeft(final String name) {
		if (hasPlayerLeft(name)) return false;
		for (int i = 0; i < playersWhoLeft.length; i++) {
			if (playersWhoLeft[i] == null) {
				playersWhoLeft[i] = name;
				return true;
			}
		}
		return false;
	}

	public static boolean removePlayerWhoLeft(final String name) {
		for (int i = 0; i < playersWhoLeft.length; i++) {
			if (playersWhoLeft[i] != null && playersWhoLeft[i].equals(name)) {
				playersWhoLeft[i] = null;
				return true;
			}
		}
		return false;
	}

	/**
	 * Sets the world clock as well as the flag: 6000 ticks is midday and 18000 is midnight.
	 */
	public static void setDay(final boolean day) {
		if (day) {
			isDay = true;
			Map.getLocation().getWorld().setTime(6000);
		} else {
			isDay = false;
			Map.getLocation().getWorld().setTime(18000);
		}
	}

	/**
	 * The game is full once Config.maxPlayerAmount players are in it.
	 */
	public static boolean isPlayerLimitReached() {
		return playerAmount >= Config.maxPlayerAmount;
	}

	/**
	 * Silent unless Config.devMode is on. With no creator, a fixed notice is broadcast instead of
	 * msg.
	 */
	public static void log(final String msg) {
		if (!Config.devMode) return;
		if (Game.creator != null) {
			Game.creator.sendMessage("log: " + msg);
		} else
			Bukkit.getServer().broadcastMessage("log: No creator found!");
	}

	public static Player getCreator() {
		return creator;
	}

	public static int getPlayerAmount() {
		return playerAmount;
	}

	/**
	 * Returns the live array, so a caller that writes to it changes the game state.
	 */
	public static TownMember[] getTownMembers() {
		return townmembers;
	}

	public static TownMember[] getDeadTownMembers() {
		return townmembers_dead;
	}

	public static boolean isCreated() {
		return isCreated;
	}

	public static boolean isStarted() {
		return isStarted;
	}

	public static boolean isDay() {
		return isDay;
	}

	public static boolean isNight() {
		if (isDay) return false;
		return true;
	}

	public static boolean isPlayerOnTrial() {
		if (playerOnTrial == null) return false;
		return true;
	}

	public static boolean isSelectTime() {
		return isSelectTime;
	}

	public static boolean isVoteTime() {
		return isVoteTime;
	}

	public static TownMember[] getDiedRecently() {
		return diedRecently;
	}

	public static Player[] getPlayerList() {
		return playerList;
	}

	public static String[] getPlayersWhoLeft() {
		return playersWhoLeft;
	}

	public static int getNightCount() {
		return night;
	}

	public static int getDayCount() {
		return day;
	}

	public static TownMember getPlayerOnTrial() {
		return playerOnTrial;
	}

	/**
	 * Returns the live map, and stop replaces it with a new one.
	 */
	public static HashMap<String, Number> getVoters() {
		return voters;
	}

	/**
	 * Counts a player without adding to playerList, which still moves isPlayerLimitReached towards
	 * its limit.
	 */
	public static void increasePlayerAmount() {
		playerAmount++;
	}

	public static void setPlayerOnTrial(final TownMember member) {
		playerOnTrial = member;
	}

	public static void setVoteTime(final boolean isTime) {
		isVoteTime = isTime;
	}

	public static void setSelectTime(final boolean isTime) {
		isSelectTime = isTime;
	}

	public static void increaseNightCount() {
		night++;
	}

	public static void increaseDayCount() {
		day++;
	}

	/**
	 * Every task passed here is cancelled by stop.
	 */
	public static void addPhase(final BukkitTask phase) {
		phases.add(phase);
	}

}
