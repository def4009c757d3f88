/*
 * Jester role: a neutral member that records who voted it guilty and, once publicly executed,
 * lists those players at night as revenge choices. guiltyVoters is a fixed array filled in order
 * by addGuiltyVoter and searched by name in isGuiltyVoter. The publiclyExecuted flag decides
 * whether the night list is shown. clearTempValues resets that flag along with the superclass's
 * per-round values, but leaves guiltyVoters as it is.
 */
package me.heavyrain900.townofsalem.roles;

import me.heavyrain900.townofsalem.Config;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Jester extends TownMember {
	/**
	 * This role's own help text while default messages are off, set by DataManager.loadMessages.
	 */
	protected static String roleMessage = new String("EMPTY ROLE MESSAGE");

	/**
	 * It is set through setPubliclyExecuted. While true, displayNightMessage lists the guilty
	 * voters.
	 */
	protected boolean publiclyExecuted = false;
	/**
	 * The array has sixteen slots, and unused ones are null. No method here removes an entry.
	 */
	protected TownMember guiltyVoters[] = new TownMember[16];
	
	public Jester(Player p) {
		super(p);
		role = Role.JESTER;
		neutral = true;
		roleName = new String(ChatColor.DARK_AQUA+"Jester");
	}

	@Override
	public void displayStartMessage() {
		sendMessage(ChatColor.AQUA+"Your role is "+roleName+ChatColor.AQUA+"!");
		sendMessage(ChatColor.AQUA+"You are a crazed lunatic whose life goal it is to be\npublicly executed.");
	}

	@Override
	public void displayNightMessage() {
		if (publiclyExecuted) {
			sendMessage(ChatColor.AQUA+"You can take revenge on someone who voted you guilty.");
			sendMessage(ChatColor.AQUA+"Town members who wanted you dead:");
			for (TownMember m : guiltyVoters) {
				if (m != null) {
					sendMessage(ChatColor.RED+m.getName());
				}
			}
		}
	}

	@Override
	public void clearTempValues(){
		super.clearTempValues();
		publiclyExecuted = false;
	}

	@Override
	public void displayDayMessage() {
	}
	
	/**
	 * m goes into the first null slot. When all 16 slots are full, the call returns without
	 * storing m. Duplicates are not checked, so one player can fill two slots.
	 */
	public void addGuiltyVoter(TownMember m) {
		for (int i = 0; i < guiltyVoters.length; i++) {
			if (guiltyVoters[i] == null) {
				guiltyVoters[i] = m;
				return;
			}
		}
	}
	
	/**
	 * Null slots are skipped and matches are made by getName, not by reference. m itself must be
	 * non-null because its name is read.
	 */
	public boolean isGuiltyVoter(TownMember m) {
		for (TownMember m1 : guiltyVoters) {
			if (m1 != null) {
				if (m1.getName().equals(m.getName())){
					return true;
				}
			}
		}
		return false;
	}
	
	public boolean isPubliclyExecuted() {
		return this.publiclyExecuted;
	}
	
	public void setPubliclyExecuted(boolean b) {
		this.publiclyExecuted = b;
	}
	
	@Override
	public void displayRoleHelp() {
		if(Config.useDefaultMessages){
		sendMessage(ChatColor.GREEN+"-- Your role is "+roleName+ChatColor.GREEN+" --");
		sendMessage(ChatColor.GREEN+"You play on your own while your goal is to be executed\nby your fellow town members.");
		sendMessage(ChatColor.GREEN+"If you are publicly executed, you will win.");
		sendMessage(ChatColor.GREEN+"Then you may select a town member who voted you guilty\nand kill him the night after your execution.");
		sendMessage(ChatColor.GREEN+"In order to select your victim, type:");
		sendMessage(ChatColor.GREEN+"/t select <name>");
	}
		else{
			sendMessage(roleMessage);
		}
	}

	/**
	 * This is static and locks on the Jester class. It replaces the help text for all Jester
	 * instances.
	 */
	public synchronized static void setRoleMessage(String msg) {
		roleMessage = msg;
	}
}
