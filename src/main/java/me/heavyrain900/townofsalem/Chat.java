package me.heavyrain900.townofsalem;

import me.heavyrain900.townofsalem.roles.Role;
import me.heavyrain900.townofsalem.roles.TownMember;

public final class Chat{
	
	

	//############################ Methods #############################
	
	//Sends msg to every member with mafia.
	public static void sendMafia(String msg){ 
		// Null slots are skipped because the town array is fixed at 16 cells and has gaps left by
		// removed members.
		for(TownMember m : Town.getTownMembers()){
			if((m != null) && m.isMafia())
				m.sendMessage(msg);
		}
	}
	
	//Sends msg to every player with this role.
	public static void sendAllRoles(Role role, String msg){
		for(TownMember m : Town.getTownMembers()){
			if((m != null) && (m.getRole() == role))
				m.sendMessage(msg);
		}
	}
	
	//Sends to each TownMember the message.
	//Same as sendAllDead() but for all members.
	public static void sendAll(String msg){
		for(TownMember m : Town.getTownMembers()){
			if(m != null)
				m.sendMessage(msg);
		}
	}
	
	//Mutes or unmutes each living TownMember.
	public static void muteAllLiving(boolean mute){
		for(TownMember m : Town.getTownMembers()){
			// Dead members are left untouched, so a dead player's mute state is not changed here.
			if((m != null) && !m.isDead())
				m.setMuted(mute);
		}
	}
	
	
	//Sends to each dead TownMember the message.
	//Same as sendAll() but for dead members.
	public static void sendAllDead(String msg){
		// Reads the dead list, which stays filled after a member is removed from the town list.
		for(TownMember m : Town.getDeadTownMembers()){
			if(m != null)
				m.sendMessage(msg);
		}
	}
}
