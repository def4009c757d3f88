package me.heavyrain900.townofsalem;

import java.util.HashMap;

import me.heavyrain900.townofsalem.roles.TownMember;

public final class Trial{
	
	
	//####################### Variables ###########################

	//Static variables
	private static TownMember playerOnTrial = null;
	/**
	 * A vote of -1 counts as guilty and 1 as innocent. Any other value is stored but never
	 * counted.
	 */
	private static HashMap<String, Number> voters = new HashMap<String, Number>();
	private static boolean isVoteTime = false;
	private static boolean isSelectTime = false;

	
	//####################### Methods #############################
	
	//Clears this class
	public static void clear(){
		isSelectTime = false;
		isVoteTime = false;
		
		playerOnTrial = null;
		// A new map replaces the old one, so a map returned earlier by getVoters() keeps the old
		// votes.
		voters = new HashMap<String, Number>();
	}
	
	
	//This method sets the player on trial to the given member.
	public static void setOnTrial(TownMember member){
		playerOnTrial = member;
	}
	
	
	//Returns true if a player is on trial and his name is the same as the given param name, 
	//otherwise false is returned.
	public static boolean isPlayerOnTrial(String name){
		if((playerOnTrial != null) && playerOnTrial.getName().equals(name))
			return true;
		
		return false;
	}
	
	
	//This method will add a vote to the 'voters' map and a lynch vote to the player on trial 
	//if somebody is on trial.
	public static void votePlayerOnTrial(String voterName, int vote){
		if(playerOnTrial != null){
			// A repeat vote by the same voter overwrites the earlier value in the map, but the
			// lynch vote below is still added again.
			voters.put(voterName, vote);
			
			playerOnTrial.addVote(vote);
		}
	}
	
	
	//Returns an int with the amount of guilty votes.
	public static int getGuiltyVotes(){
		// -1 means nobody is on trial, which sets it apart from zero votes.
		int i = -1;
		
		if(playerOnTrial != null){
			i = 0;
			
			for(String name : voters.keySet())
				if(voters.get(name).intValue() == -1)
					i++;
			
			return i;
		}
		return i;
	}
	
	
	//Returns an int with the amount of innocent votes.
	public static int getInnocentVotes(){
		int i = -1;
		
		if(playerOnTrial != null){
			i = 0;
			
			for(String name : voters.keySet())
				if(voters.get(name).intValue() == 1)
					i++;
			
			return i;
		}
		return i;
	}
	
	
	//This method will add an accusation vote to the 'member' and set the player on trial depending 
	//on the amount of living TownMembers and the amount of votes on 'member'.
	public static void addAccusationVoteAndTrySetOnTrial(TownMember member){
		// The vote is added before the check, so the count being checked includes this vote.
		member.increaseTrialVotes();
		
		int accusationVotes = member.getTrialVotes();

		// Once the threshold is met, each further vote sets the member on trial again.
		if(existEnoughAccusationVotes(accusationVotes)){
			
			member.setOnTrial(true);
			Trial.setOnTrial(member);	
		}
	}
	
	
	//This method returns a boolean if there are enough accusation votes.
	//This method has an exception for when only 1 player or 2 players exist.
	private static boolean existEnoughAccusationVotes(int accusationVotes){
		
		// Only living members count toward the threshold.
		int playerAmount = getLivingTownMemberAmount();
		
		//If there are only 1 or 2 players a single accusation vote is enough
		if(((playerAmount == 1) || (playerAmount == 2)) && (accusationVotes == 1))
			return true;
		
		//Otherwise more than half of the living players have to vote this player.
		if((accusationVotes > ((playerAmount/2))))
				return true;	
			
		//There are not enough accusation votes.
		return false;
	}
	
	
	//Gets the amount of living town members.
	public static int getLivingTownMemberAmount(){
		int amount = 0;
		
		for(TownMember m : Town.getTownMembers())
			if((m != null) && !m.isDead())
				amount++;
		
		return amount;
	}
	
	
	//Returns a boolean if the given member has already voted on the member 
	//which is on trial.
	public static boolean hasPlayerVotedPlayerOnTrial(TownMember member){
		if(voters.containsKey(member.getName()))
			return true;
		
		return false;
	}
	
	
	//-------------------- Getters------------------
	
	//Returns a boolean if the 'playerOnTrial' member is set or not. 
	public static boolean isPlayerOnTrial(){
		if(playerOnTrial == null)
			return false;
		
		return true;
	}
	
	
	//This will return the value which indicates wether that it is time to select a player for becoming accused.
	public static boolean isSelectTime(){
		return isSelectTime;
	}
	
	
	//This will return the value which indicates wether voting is allowed atm.
	public static boolean isVoteTime(){
		return isVoteTime;
	}


	public static TownMember getPlayerOnTrial(){
		return playerOnTrial;
	}
	
	
	//This method returns the voters map.
	public static HashMap<String, Number> getVoters(){
		return voters;
	}
	
	
	//-------------------- Setters------------------
	
	//This method sets the selected member which should be set to trial
	public static void setPlayerOnTrial(TownMember member){
		playerOnTrial = member;
	}
	
	
	//This method sets the value wether voting is allowed.
	public static void setVoteTime(boolean isTime){
		isVoteTime = isTime;
	}
	
	
	//This method sets the value wether its time to select a player for becoming accused
	public static void setSelectTime(boolean isTime){
		isSelectTime = isTime;
	}
	
	
	private Trial(){}
}
