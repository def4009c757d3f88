/*
 * Janitor role: a mafia member with no phase prompts of its own. Both the night and day messages
 * are empty, so it only sends start and help text. The constructor fills the inherited mafia flag,
 * role tag and display name. Help comes from the built-in lines when Config.useDefaultMessages is
 * true, and otherwise from the static roleMessage.
 */
package me.heavyrain900.townofsalem.roles;

import me.heavyrain900.townofsalem.Config;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Janitor extends TownMember {
	/**
	 * This role's own help text while default messages are off, set by DataManager.loadMessages.
	 */
	protected static String roleMessage = new String("EMPTY ROLE MESSAGE");

	public Janitor(Player p) {
		super(p);
		mafia = true;
		role = Role.JANITOR;
		roleName = new String(ChatColor.DARK_RED+"Janitor");
	}

	@Override
	public void displayStartMessage() {
		sendMessage(ChatColor.RED+"Your role is "+roleName+ChatColor.RED+"!");
		sendMessage(ChatColor.RED+"You are a member of the Mafia who can obfuscate the\ntrue identity of your victims.");
	}

	@Override
	public void displayNightMessage() {
	}

	@Override
	public void displayDayMessage() {
	}

	@Override
	public void displayRoleHelp() {
		if(Config.useDefaultMessages){
		// The role name is written out in red here rather than taken from roleName, which holds
		// the dark red form.
		sendMessage(ChatColor.GREEN+"-- Your role is "+ChatColor.RED+"Janitor"+ChatColor.GREEN+" --");
		sendMessage(ChatColor.GREEN+"You are a member of the "+ChatColor.RED+"Mafia"+ChatColor.GREEN+" who is able to clean");
		sendMessage(ChatColor.GREEN+"the identity of your targets.");
		sendMessage(ChatColor.GREEN+"If you select a target at night and your target dies the same");
		sendMessage(ChatColor.GREEN+"night, nobody will be able to see the role your target had.");
		sendMessage(ChatColor.GREEN+"You can chat with other members of the "+ChatColor.RED+"Mafia"+ChatColor.GREEN+" at night.");
		sendMessage(ChatColor.GREEN+"In order to select a target at night, type:");
		sendMessage(ChatColor.GREEN+"/t select <name>");
	}
		else{
			sendMessage(roleMessage);
		}
	}

	/**
	 * This is static and locks on the Janitor class. One call sets the help text for every
	 * Janitor.
	 */
	public synchronized static void setRoleMessage(String msg) {
		roleMessage = msg;
	}
}
