/*
 * Medium role: a town member that, once dead, may pick one living player for a seance.
 * displayDayMessage offers the seance only while the Medium is dead and target is still null.
 * clearTempValues marks seanceUsed whenever a target exists at reset time. Unlike Jester, it
 * resets the per-round fields itself instead of calling the superclass version.
 */
package me.heavyrain900.townofsalem.roles;

import me.heavyrain900.townofsalem.Config;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Medium extends TownMember {
	/**
	 * This role's own help text while default messages are off, set by DataManager.loadMessages.
	 */
	protected static String roleMessage = new String("EMPTY ROLE MESSAGE");

	/**
	 * It is set by clearTempValues or setSeanceUsed and read only through hasSeanceUsed.
	 */
	protected boolean seanceUsed = false;
	
	public Medium(Player p) {
		super(p);
		town = true;
		role = Role.MEDIUM;
		roleName = new String(ChatColor.DARK_GREEN+"Medium");
	}

	@Override
	public void displayStartMessage() {
		sendMessage(ChatColor.GREEN+"Your role is "+roleName+ChatColor.GREEN+"!");
		sendMessage(ChatColor.GREEN+"You have the ability to speak with the dead.");
	}

	@Override
	public void displayNightMessage() {
	}

	@Override
	public void displayDayMessage() {
		if(dead && target == null){
			sendMessage(ChatColor.GREEN+"You can hold a seance with a town member.\n'"+ChatColor.DARK_GREEN+"/t select <Name>"+ChatColor.GREEN+"'.");
		}
	}
	
	/**
	 * target is not cleared here. Once a seance target is set, later resets keep seanceUsed true
	 * and the day prompt stays hidden. The method locks on this Medium instance.
	 */
	@Override
	public synchronized void clearTempValues(){
		if(target != null)
			seanceUsed = true;
		jailed = false;
		trialVotes = 0;
		votes = 0;
		onTrial = false;
		votedFor = null;
		roleObfuscated = false;
		roleBlocked = false;
		framed = false;
		// Each slot is set to null rather than the array being replaced, so visitedBy keeps its
		// length.
		for(int i = 0; i < visitedBy.length; i++) {
			visitedBy[i] = null;
		}
	}
	
	public boolean hasSeanceUsed(){
		return seanceUsed;
	}
	
	public void setSeanceUsed(boolean b){
		seanceUsed = b;
	}
	
	@Override
	public void displayRoleHelp() {
		if(Config.useDefaultMessages){
		sendMessage(ChatColor.GREEN+"-- Your role is "+roleName+ChatColor.GREEN+" --");
		sendMessage(ChatColor.GREEN+"You can talk with the dead at night\n(your name will appear as 'Medium').");
		sendMessage(ChatColor.GREEN+"If you died, you can hold a seance to a still living\ntown member and talk to him at night.");
		sendMessage(ChatColor.GREEN+"You can hold a seance only once.");
		sendMessage(ChatColor.GREEN+"In order to select a target to hold a seance with, type (if you're dead):");
		sendMessage(ChatColor.GREEN+"/t select <name>");
	}
		else{
			sendMessage(roleMessage);
		}
	}

	/**
	 * This is static and locks on the Medium class. It replaces the help text for every Medium.
	 */
	public synchronized static void setRoleMessage(String msg) {
		roleMessage = msg;
	}
}
