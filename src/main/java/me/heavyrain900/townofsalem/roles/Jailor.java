/*
 * Jailor role: a town member who picks a target during the day and is told at night who is jailed
 * and how to execute them. The selection prompt is sent by displayDayMessage. displayNightMessage
 * reads the inherited target field and stays silent when it is null. The jail, chat and execution
 * effects are only described in the help text, not carried out here. Help comes from the built-in
 * lines unless Config.useDefaultMessages is false, in which case the static roleMessage is sent.
 */
package me.heavyrain900.townofsalem.roles;

import me.heavyrain900.townofsalem.Config;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Jailor extends TownMember {
	/**
	 * This role's own help text while default messages are off, set by DataManager.loadMessages.
	 */
	protected static String roleMessage = new String("EMPTY ROLE MESSAGE");

	public Jailor(Player p) {
		super(p);
		town = true;
		role = Role.JAILOR;
		roleName = new String(ChatColor.DARK_GREEN+"Jailor");
	}

	@Override
	public void displayStartMessage() {
		sendMessage(ChatColor.GREEN+"Your role is "+roleName+ChatColor.GREEN+"!");
		sendMessage(ChatColor.GREEN+"You can investigate suspects at night.");
	}

	@Override
	public void displayNightMessage() {
		// target holds the player picked during the day. If nobody was picked it is null, and
		// neither the jail notice nor the execute prompt is sent.
		if(target != null){
			sendMessage(ChatColor.GRAY+"You have put "+ChatColor.DARK_GRAY+target.getName()+ChatColor.GRAY+" in jail.");
			sendMessage(ChatColor.GRAY+"If you think him to be guilty, you can decide to execute him.\n'"+ChatColor.DARK_GRAY+"/t execute"+ChatColor.GRAY+"'.");
		}
	}

	@Override
	public void displayDayMessage() {
		sendMessage(ChatColor.GREEN+"You may select someone to investigate next night.\n'"+ChatColor.DARK_GREEN+"/t select <name>"+ChatColor.GREEN+"'");
		sendMessage(ChatColor.GRAY+"Available town members: "+this.getLivingPlayerList(true));
	}

	@Override
	public void displayRoleHelp() {
		if(Config.useDefaultMessages){
		sendMessage(ChatColor.GREEN+"-- Your role is "+roleName+ChatColor.GREEN+" --");
		sendMessage(ChatColor.GREEN+"You may select a target at day who will be put in jail\nas soon as the next night begins.");
		sendMessage(ChatColor.GREEN+"During the night you can chat with your target\n(your name will appear as 'Jailor').");
		sendMessage(ChatColor.GREEN+"If your target is a "+ChatColor.BLUE+"Serial Killer"+ChatColor.GREEN+" and you don't execute him,\nhe is going to kill you.");
		sendMessage(ChatColor.GREEN+"Other town members cannot use their abilities on\nyour target while he is in jail.");
		sendMessage(ChatColor.GREEN+"Your target won't be able to use his abilities while\nhe is in jail as well.");
		sendMessage(ChatColor.GREEN+"In order to select a target at day, type:");
		sendMessage(ChatColor.GREEN+"/t select <name>");
		sendMessage(ChatColor.GREEN+"If you think your target is an enemy of the town,\nyou may execute him by typing:");
		sendMessage(ChatColor.GREEN+"/t execute");
	}
		else{
			sendMessage(roleMessage);
		}
	}

	/**
	 * This is static and locks on the Jailor class. It replaces the help text shared by all Jailor
	 * instances.
	 */
	public synchronized static void setRoleMessage(String msg) {
		roleMessage = msg;
	}
}
