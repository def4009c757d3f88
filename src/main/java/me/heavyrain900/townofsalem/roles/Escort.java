/*
 * Escort role: a town member who is asked during the day to pick someone to distract, and who gets
 * no night prompt. The constructor sets the inherited faction flag, role tag and coloured name.
 * The display methods send chat text only. Role help is either the built-in lines or, when
 * Config.useDefaultMessages is false, the class-wide roleMessage.
 */
package me.heavyrain900.townofsalem.roles;

import me.heavyrain900.townofsalem.Config;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Escort extends TownMember {
	/**
	 * This role's own help text while default messages are off, set by DataManager.loadMessages.
	 */
	protected static String roleMessage = new String("EMPTY ROLE MESSAGE");

	/**
	 * The superclass constructor runs first and binds the player. Only then are the inherited town
	 * flag, enum tag and dark green display name set on top of it.
	 */
	public Escort(Player p) {
		super(p);
		town = true;
		role = Role.ESCORT;
		roleName = new String(ChatColor.DARK_GREEN+"Escort");
	}

	@Override
	public void displayStartMessage() {
		sendMessage(ChatColor.GREEN+"Your role is "+roleName+ChatColor.GREEN+"!");
		sendMessage(ChatColor.GREEN+"You have the ability to distract people at night\nin order to prevent them from using their abilities.");
	}

	@Override
	public void displayNightMessage() {
	}

	@Override
	public void displayDayMessage() {
		sendMessage(ChatColor.GREEN+"You may select someone to distract.\n'"+ChatColor.DARK_GREEN+"/t select <name>"+ChatColor.GREEN+"'");
		// The roster comes from getLivingPlayerList(true). Every role prompt in these classes
		// passes the same flag.
		sendMessage(ChatColor.GRAY+"Available town members: "+this.getLivingPlayerList(true));
	}

	@Override
	public void displayRoleHelp() {
		if(Config.useDefaultMessages){
		sendMessage(ChatColor.GREEN+"-- Your role is "+roleName+ChatColor.GREEN+" --");
		sendMessage(ChatColor.GREEN+"You have the ability to distract other town members\nfrom using their abilities at night.");
		sendMessage(ChatColor.GREEN+"This will not work if your target is in jail.");
		sendMessage(ChatColor.GREEN+"Your target will see that he was role blocked the next day.");
		sendMessage(ChatColor.GREEN+"If you try to distract a "+ChatColor.BLUE+"Serial Killer"+ChatColor.GREEN+" he will kill you.");
		sendMessage(ChatColor.GREEN+"You have to select your target at day by typing:");
		sendMessage(ChatColor.GREEN+"/t select <name>");
	}
		else{
			sendMessage(roleMessage);
		}
	}

	/**
	 * roleMessage is static, so one call replaces the help text for every Escort at once. The
	 * method locks on the Escort class object.
	 */
	public synchronized static void setRoleMessage(String msg) {
		roleMessage = msg;
	}
}
