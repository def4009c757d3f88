/*
 * Framer role: a mafia member who chooses someone to frame at night. Its selection prompt and the
 * living-player list go out in displayNightMessage, and the day message is empty. The constructor
 * fills the inherited mafia flag, role tag and dark red name. displayRoleHelp sends the built-in
 * explanation while Config.useDefaultMessages is true, and otherwise the single static
 * roleMessage.
 */
package me.heavyrain900.townofsalem.roles;

import me.heavyrain900.townofsalem.Config;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Framer extends TownMember {
	/**
	 * This role's own help text while default messages are off, set by DataManager.loadMessages.
	 */
	protected static String roleMessage = new String("EMPTY ROLE MESSAGE");

	/**
	 * The TownMember constructor runs before the inherited fields are overwritten here.
	 */
	public Framer(Player p) {
		super(p);
		mafia = true;
		role = Role.FRAMER;
		roleName = new String(ChatColor.DARK_RED+"Framer");
	}

	@Override
	public void displayStartMessage() {
		sendMessage(ChatColor.RED+"Your role is "+roleName+ChatColor.RED+"!");
		sendMessage(ChatColor.RED+"You are a member of the Mafia with the ability to manipulate\nevidence in order to distract suspicion from yourselves.");
	}

	@Override
	public void displayNightMessage() {
		sendMessage(ChatColor.RED+"You may select a victim to frame.\n"+ChatColor.RED+"'"+ChatColor.DARK_RED+"/t select <Name>"+ChatColor.RED+"'");
		sendMessage(ChatColor.GRAY+"Available town members: "+this.getLivingPlayerList(true));
	}

	@Override
	public void displayDayMessage() {
	}
	
	@Override
	public void displayRoleHelp() {
		if(Config.useDefaultMessages){
		sendMessage(ChatColor.GREEN+"-- Your role is "+roleName+ChatColor.GREEN+" --");
		sendMessage(ChatColor.GREEN+"You may select a target at night to be framed.");
		sendMessage(ChatColor.GREEN+"If a Sheriff investigates your target the same night, he will\nbe shown that he is a member of the "+ChatColor.RED+"Mafia"+ChatColor.GREEN+".");
		sendMessage(ChatColor.GREEN+"You can chat with other members of the "+ChatColor.RED+"Mafia"+ChatColor.GREEN+" at night.");
		sendMessage(ChatColor.GREEN+"In order to select a target at night, type:");
		sendMessage(ChatColor.GREEN+"/t select <name>");
	}
		else{
			sendMessage(roleMessage);
		}
	}

	/**
	 * This is static and locks on the Framer class. It changes the help text for all Framer
	 * instances, and the copies of roleMessage in other role classes are left as they are.
	 */
	public synchronized static void setRoleMessage(String msg) {
		roleMessage = msg;
	}
}
