/*
 * Spy role: a town member with no night target and no day report of its own, so both phase
 * messages are empty. Its ability lives in TownMember.performNightChat, which sends each Mafia
 * chat line to any member whose role is Spy with the speaker shown only as "Mafia".
 * TownMember.displayHelp leaves out the select command for this role.
 */
package me.heavyrain900.townofsalem.roles;

import me.heavyrain900.townofsalem.Config;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Spy extends TownMember {
	/**
	 * This role's own help text while default messages are off, set by DataManager.loadMessages.
	 */
	protected static String roleMessage = new String("EMPTY ROLE MESSAGE");

	public Spy(Player player) {
		super(player);
        this.town = true;
        this.role = Role.SPY;
		roleName = new String(ChatColor.DARK_GREEN + "Spy");
	}

	public void displayStartMessage() {
		sendMessage(ChatColor.GREEN + "Your role is " + roleName + ChatColor.GREEN + ".");
		sendMessage(ChatColor.GREEN + "You can spy on the Mafia at night.");
	}

	/**
	 * Nothing to show, because the Spy never chooses a target.
	 */
	public void displayNightMessage() {
		return;
	}

	public void displayDayMessage() {
		return;
	}

	public void displayRoleHelp() {
	    if(Config.useDefaultMessages) {
            sendMessage(ChatColor.GREEN + "-- Your role is " + roleName + ChatColor.GREEN + " --");
            sendMessage(ChatColor.GREEN + "You can spy on the " + ChatColor.RED + "Mafia" + ChatColor.GREEN + " at night by seeing their chat");
            sendMessage(ChatColor.GREEN + "(their names will be shown as 'Mafia').");
	    } else {
	        sendMessage(roleMessage);
	    }

	}

	public synchronized static void setRoleMessage(String msg) {
		roleMessage = msg;
	}
}
