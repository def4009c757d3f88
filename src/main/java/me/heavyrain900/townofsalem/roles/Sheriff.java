/*
 * Sheriff role: a town member whose chosen night target is reported to it the next day as Mafia,
 * Serial Killer or not suspicious. The target and the role-block flag come from TownMember and are
 * set through its setters. displayDayMessage reads them once the night is over. The help text
 * shown depends on Config.useDefaultMessages.
 */
package me.heavyrain900.townofsalem.roles;

import me.heavyrain900.townofsalem.Config;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Sheriff extends TownMember {
	/**
	 * This role's own help text while default messages are off, set by DataManager.loadMessages.
	 */
	protected static String roleMessage = new String("EMPTY ROLE MESSAGE");

	public Sheriff(Player player) {
		super(player);
		this.town = true;
		this.role = Role.SHERIFF;
		this.roleName = new String(ChatColor.DARK_GREEN + "Sheriff");
	}

	public void displayStartMessage() {
		sendMessage(ChatColor.GREEN + "Your role is " + roleName + ChatColor.GREEN + "!");
		sendMessage(ChatColor.GREEN + "You support the town with your investigations.");
	}

	public void displayNightMessage() {
		sendMessage(ChatColor.GREEN + "You may select someone to investigate.\n'" + ChatColor.DARK_GREEN + "/t select <name>" + ChatColor.GREEN
                + "'");
		// getLivingPlayerList(true) leaves the Sheriff's own name out of the list.
		sendMessage(ChatColor.GRAY + "Available town members: " + getLivingPlayerList(true));
	}

	public void displayDayMessage() {
		String result;
		// With no target, or when role blocked, the Sheriff gets no report at all that day.
		if (target != null && !roleBlocked) {
			Role tRole = target.getRole();
			// The framed flag is checked in the same test as the Mafia roles, so a framed target
			// reads as Mafia whatever its role, even a Serial Killer. A Godfather matches no
			// branch and falls through to "not suspicious", as the help text says.
			if (tRole == Role.MAFIOSO || tRole == Role.FRAMER || tRole == Role.JANITOR || target.isFramed()) {
				result = new String(ChatColor.GREEN + "is a member of the " + ChatColor.RED + "Mafia" + ChatColor.GREEN + "!");
			} else if (tRole == Role.SERIALKILLER) {
				result = new String(ChatColor.GREEN + "is a " + ChatColor.BLUE + "Serial Killer" + ChatColor.GREEN + "!");
			} else {
				result = new String(ChatColor.GREEN + "is not suspicious.");
			}
			sendMessage(ChatColor.GREEN + "Your investigations reveal that " + ChatColor.DARK_GREEN + target.getName()
					+ " " + result);
		}
	}

	public void displayRoleHelp() {
	    // When default messages are turned off, the Sheriff's own roleMessage is sent instead.
	    if(Config.useDefaultMessages) {
    		sendMessage(ChatColor.GREEN + "-- Your role is " + roleName + ChatColor.GREEN + " --");
    		sendMessage(ChatColor.GREEN + "Each night you may select a target to investigate.");
    		sendMessage(ChatColor.GREEN + "The next day, you will be shown if your target is a member\nof the " + ChatColor.RED + "Mafia" + ChatColor.GREEN + ", a " + ChatColor.BLUE + "Serial Killer" + ChatColor.GREEN + " or innocent.");
    		sendMessage(ChatColor.GREEN + "If you investigate a " + ChatColor.RED + "Godfather" + ChatColor.GREEN + ", your results will be\n'not suspicious'.");
    		sendMessage(ChatColor.GREEN + "In order to select a target at night, type:");
    		sendMessage(ChatColor.GREEN + "/t select <name>");
	    } else {
	        sendMessage(roleMessage);
	    }
	}

	/**
	 * The message is static, so one call changes the help text for every Sheriff in the game.
	 */
	public synchronized static void setRoleMessage(String msg) {
		roleMessage = msg;
	}
}
