/*
 * Mafioso role: a mafia member with no prompts of its own. Both phase messages are empty, so it
 * only sends start and help text. The constructor fills the inherited mafia flag, role tag and
 * dark red name. Help comes from the built-in lines, or from the static roleMessage when
 * Config.useDefaultMessages is false.
 */
package me.heavyrain900.townofsalem.roles;

import me.heavyrain900.townofsalem.Config;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Mafioso extends TownMember {
	/**
	 * This role's own help text while default messages are off, set by DataManager.loadMessages.
	 */
	protected static String roleMessage = new String("EMPTY ROLE MESSAGE");

	public Mafioso(Player p) {
		super(p);
		mafia = true;
		role = Role.MAFIOSO;
		roleName = new String(ChatColor.DARK_RED+"Mafioso");
	}

	@Override
	public void displayStartMessage() {
		sendMessage(ChatColor.RED+"Your role is "+roleName+ChatColor.RED+"!");
		sendMessage(ChatColor.RED+"You execute your godfather's orders.");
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
		sendMessage(ChatColor.GREEN+"-- Your role is "+roleName+ChatColor.GREEN+" --");
		sendMessage(ChatColor.GREEN+"You are a member of the "+ChatColor.RED+"Mafia"+ChatColor.GREEN+" who kills the targets\nselected by your godfather.");
		sendMessage(ChatColor.GREEN+"You can chat with other members of the "+ChatColor.RED+"Mafia"+ChatColor.GREEN+" at night.");
		sendMessage(ChatColor.GREEN+"If your godfather dies, you will be promoted to godfather.");
	}
		else{
			sendMessage(roleMessage);
		}
	}

	/**
	 * This is static and locks on the Mafioso class. One call sets the help text for all Mafioso
	 * instances.
	 */
	public synchronized static void setRoleMessage(String msg) {
		roleMessage = msg;
	}
}
