/*
 * Godfather role: the mafia leader who picks the night victim, so its selection prompt is sent at
 * night and the day message is empty. Like the other role classes, it fills the inherited faction
 * flag, role tag and coloured name in its constructor. The help text describes kills by a Mafioso
 * and promotion when the Godfather dies. This class itself holds no kill or promotion logic and
 * only sends chat text. With Config.useDefaultMessages off, the static roleMessage is sent as help
 * instead.
 */
package me.heavyrain900.townofsalem.roles;

import me.heavyrain900.townofsalem.Config;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Godfather extends TownMember {
	/**
	 * This role's own help text while default messages are off, set by DataManager.loadMessages.
	 */
	protected static String roleMessage = new String("EMPTY ROLE MESSAGE");

	public Godfather(Player p) {
		super(p);
		mafia = true;
		role = Role.GODFATHER;
		roleName = new String(ChatColor.DARK_RED+"Godfather");
	}

	@Override
	public void displayStartMessage() {
		sendMessage(ChatColor.RED+"Your role is "+roleName+ChatColor.RED+"!");
		sendMessage(ChatColor.RED+"You are the leader of the Mafia and in charge of\nselecting your victims.");
	}

	@Override
	public void displayNightMessage() {
		sendMessage(ChatColor.RED+"You may select a victim.\n'"+ChatColor.DARK_RED+"/t select <Name>"+ChatColor.RED+"'");
		sendMessage(ChatColor.GRAY+"Available town members: "+this.getLivingPlayerList(true));
	}

	@Override
	public void displayDayMessage() {
	}

	@Override
	public void displayRoleHelp() {
		if(Config.useDefaultMessages){
		sendMessage(ChatColor.GREEN+"-- Your role is "+roleName+ChatColor.GREEN+" --");
		sendMessage(ChatColor.GREEN+"You are the leader of the "+ChatColor.RED+"Mafia"+ChatColor.GREEN+" and in charge of\nselecting your victims.");
		sendMessage(ChatColor.GREEN+"If there is a "+ChatColor.RED+"Mafioso"+ChatColor.GREEN+" in the game, he will kill your target.");
		sendMessage(ChatColor.GREEN+"If there is no "+ChatColor.RED+"Mafioso"+ChatColor.GREEN+", you will kill your target yourself.");
		sendMessage(ChatColor.GREEN+"If there aren't any "+ChatColor.RED+"Mafiosi"+ChatColor.GREEN+" left, a "+ChatColor.RED+"Framer"+ChatColor.GREEN+" or "+ChatColor.RED+"Janitor"+ChatColor.GREEN+" will\nbecome a "+ChatColor.RED+"Mafioso"+ChatColor.GREEN+".");
		// roleName appears twice in this line so that the dark red role name is shown. Green is
		// restored after each use, so the rest of the sentence keeps the help colour.
		sendMessage(ChatColor.GREEN+"If the "+roleName+ChatColor.GREEN+" died, a "+ChatColor.RED+"Mafioso"+ChatColor.GREEN+" or another member of the "+ChatColor.RED+"Mafia"+ChatColor.GREEN+" will be promoted to "+roleName+ChatColor.GREEN+".");
		sendMessage(ChatColor.GREEN+"If a Sheriff tries to investigate you, he will be shown\nthat you are innocent.");
		sendMessage(ChatColor.GREEN+"You can chat with other members of the "+ChatColor.RED+"Mafia"+ChatColor.GREEN+" at night.");
		sendMessage(ChatColor.GREEN+"In order to select a victim at night, type:");
		sendMessage(ChatColor.GREEN+"/t select <name>");
	}
		else{
			sendMessage(roleMessage);
		}
	}

	/**
	 * This is static and locks on the Godfather class. One call sets the help text for every
	 * Godfather instance.
	 */
	public synchronized static void setRoleMessage(String msg) {
		roleMessage = msg;
	}
}
