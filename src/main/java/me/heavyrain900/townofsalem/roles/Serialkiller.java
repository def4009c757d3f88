/*
 * Serial Killer role: a neutral member whose victim prompt and list of living players are sent at
 * night, with an empty day message. The constructor sets the inherited neutral flag, role tag and
 * blue display name. The help text describes killing an escort or a jailor who does not execute,
 * but this class only sends chat text. Help comes from the built-in lines unless
 * Config.useDefaultMessages is false, when the static roleMessage is sent.
 */
package me.heavyrain900.townofsalem.roles;

import me.heavyrain900.townofsalem.Config;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Serialkiller extends TownMember {
	/**
	 * This role's own help text while default messages are off, set by DataManager.loadMessages.
	 */
	protected static String roleMessage = new String("EMPTY ROLE MESSAGE");

	public Serialkiller(Player p) {
		super(p);
		neutral = true;
		role = Role.SERIALKILLER;
		roleName = new String(ChatColor.BLUE+"Serial Killer");
	}

	@Override
	public void displayStartMessage() {
		sendMessage(ChatColor.DARK_AQUA+"Your role is "+roleName+ChatColor.DARK_AQUA+"!");
		sendMessage(ChatColor.DARK_AQUA+"You are a psychotic criminal who wants everyone to die.");
	}

	@Override
	public void displayNightMessage() {
		sendMessage(ChatColor.DARK_AQUA+"You may select a victim.\n'"+ChatColor.BLUE+"/t select <Name>"+ChatColor.DARK_AQUA+"'");
		sendMessage(ChatColor.GRAY+"Available town members: "+this.getLivingPlayerList(true));
	}

	@Override
	public void displayDayMessage() {
	}

	@Override
	public void displayRoleHelp() {
		if(Config.useDefaultMessages){
		sendMessage(ChatColor.GREEN+"-- Your role is "+roleName+ChatColor.GREEN+" --");
		sendMessage(ChatColor.GREEN+"You play on your own and your goal is simply to kill everyone.");
		sendMessage(ChatColor.GREEN+"If an escort tries to role block you at night you will kill her.");
		sendMessage(ChatColor.GREEN+"If you are put in jail and the jailor doesn't execute you,\nyou will kill the jailor.");
		sendMessage(ChatColor.GREEN+"In order to select a victim at night, type:");
		sendMessage(ChatColor.GREEN+"/t select <name>");
	}
		else{
			sendMessage(roleMessage);
		}
	}

	/**
	 * This is static and locks on the Serialkiller class. It sets the help text shared by every
	 * Serialkiller instance.
	 */
	public synchronized static void setRoleMessage(String msg) {
		roleMessage = msg;
	}
}
