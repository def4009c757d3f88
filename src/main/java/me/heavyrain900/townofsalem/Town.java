package me.heavyrain900.townofsalem;

import me.heavyrain900.townofsalem.roles.Role;
import me.heavyrain900.townofsalem.roles.TownMember;

public final class Town{
	
	
	//####################### Variables ##############################
	
	//Static variables
	private static TownMember[] townmembers = new TownMember[16];
	private static TownMember[] townmembers_dead = new TownMember[16];
	private static TownMember[] diedRecently = new TownMember[16];
	
	
	//########################## Methods #############################
	
	//Discards everything to prepare it for a new game.
	public static void discard(){
		
		//Set all not seen players to seen so a new game can be started again without uninvisible everyone!
		for(int i = 0; i < townmembers.length; i++){
			TownMember member1 = townmembers[i];
			
			if(member1 != null){
				
				// Every pair is visited in both directions, so any player left hidden from another
				// becomes visible again.
				for(int j = 0; j < townmembers.length; j++){
					TownMember member2 = townmembers[j];
					
					if(member2 != null){
						if(!member1.getPlayer().canSee(member2.getPlayer()))
							member1.getPlayer().showPlayer(member2.getPlayer());
						
						if(!member2.getPlayer().canSee(member1.getPlayer()))
							member2.getPlayer().showPlayer(member1.getPlayer());
					}
				}
			}
		}
		
		// New arrays are made instead of clearing the old ones, so arrays handed out earlier keep
		// the old members.
		townmembers = new TownMember[16];
		diedRecently = new TownMember[16];
		townmembers_dead = new TownMember[16];
	}
	
	
	//Sets to null if the member's name already exists in the town list. Returns true if it removed the member.
	public static boolean removeTownMember(TownMember member){
		for(int i = 0; i < townmembers.length; i++){
			// Members are matched by name, not by object identity.
			if((townmembers[i] != null) && townmembers[i].getName().equals(member.getName())){
				
				townmembers[i] = null;
				return true;
			}
		}
		return false;
	}
	
	
	//Adds the given member to the townmembers array if the member is not in that list already.
	//Returns true if the member has been added.
	public static boolean addTownMember(TownMember member){
		Debug.log("addTownMember(" + member.getName() + ")");
		
		//If the town contains the given member it will return false since it wants to avoid redundant members.
		if(Town.containsTownMember(member.toString()))
			return false;
		
		
		//Finds the next free array cell and sets the value of it to the given member
		for(int i = 0; i < townmembers.length; i++){
			if(townmembers[i] == null){
				
				townmembers[i] = member;
				return true;
			}
		}
		// Reached only when all 16 cells are full.
		return false;
	}
	
	
	//Sets to null if the member's name already exists in the diedRecently list. Returns true if it removed the member.
	public static boolean removeDiedRecently(TownMember member){
		for(int i = 0; i < diedRecently.length; i++){
			if((diedRecently[i] != null) && diedRecently[i].getName().equals(member.getName())){
				
				diedRecently[i] = null;
				return true;
			}
		}
		return false;
	}
	
	
	//Checks if the 'name' exists in the array 'townmembers'
	public static boolean containsTownMember(String name){
		for(TownMember m : Town.getTownMembers()){
			if((m != null) && m.getName().equals(name))
				return true;
		}
		return false;
	}
	
	
	//Returns the living townmember if he has the given name. If no townmember has been found null will be returned.
	public static TownMember getLivingTownMember(String name){
		TownMember[] townmembers = Town.getTownMembers();
		
		for(TownMember m : townmembers){
			if((m != null) && m.getName().equals(name))
				if(!m.isDead())
					return m;
		}
		return null;
	}
	
	
	public static TownMember getLivingTownMember(Role role){
		
		for(TownMember m : Town.getTownMembers())
			if((m != null) && !m.isDead())
				if(m.getRole() == role)
					return m;
		
		return null;
	}
	
	
	//Returns a list with all living town members except the given townmember.
	public static String getLivingTownMemberListExcept(TownMember toBeExcepted){
		StringBuilder sb = new StringBuilder("");
		
		String name = toBeExcepted.getName();
		// One more than the names to be listed, so the last name is reached at 2.
		int playerAmount = 1;
		for(TownMember m : Town.getLivingTownMembers())
			if((m != null) && !m.getName().equals(name))
				playerAmount++;
		
		for(TownMember m : Town.getTownMembers()){
			
			if((m != null) && !m.isDead() && !m.getName().equals(name)){
				
				// The count drops once per name added. When it reaches 2, the last name is added
				// without ", ". With 3 living players besides the excepted one, this gives
				// "a, b, c".
				switch(playerAmount){
					
					default: sb.append(m.getName() + ", ");
						break;
						
					// A case 2 that does not meet its condition falls through to case 1.
					case 2: if(playerAmount == 2){
								sb.append(m.getName());
							break;
							}
					case 1: if((playerAmount <= 1))
								sb.append(m.getName());
							break;
				}
				playerAmount--;
			}
		}
		
		return sb.toString();
	}
	
	
	//Saves the given player if he does not exist in the dead list. returns true if the player has been added.
	public static boolean addTownMemberDead(TownMember member){
		if(Town.containsTownMemberDead(member)) return false;
		
		for(int i = 0; i < townmembers_dead.length; i++){
			if(townmembers_dead[i] == null){
				townmembers_dead[i] = member;
				return true;
			}
		}
		return false;
	}
	
	
	//Adds a townmember to an array for seeing who has died recently.
	//It also adds it to the townmembers_dead array.
	public static void addDiedRecently(TownMember member){
		// A member who is already in the list is neither added again nor added to the dead list a
		// second time.
		if(hasDiedRecently(member)) return;
		
		for(int i = 0; i < diedRecently.length; i++){
			if(diedRecently[i] == null){
				diedRecently[i] = member;
				break;
			}
		}
		// The dead list is updated even if the recent list was full.
		addTownMemberDead(member);
	}
	
	
	//Sets all values to null. This method resets this array "diedRecently"
	public static void clearDiedRecently(){
		Debug.log("clearDiedRecently()");
		
		for(int i = 0; i < diedRecently.length; i++ )
			diedRecently[i] = null;
	}
	
	
	//-------------Getters----------------

	//Returns all in the town
	public static TownMember[] getTownMembers(){
		// The live array itself is returned, so callers' writes change the town.
		return townmembers;
	}
	
	
	//Returns all dead players
	public static TownMember[] getDeadTownMembers(){
		return townmembers_dead;
	}
	
	
	//Returns the members that died recently.
	public static TownMember[] getDiedRecently(){
		return diedRecently;
	}
	
	
	//Checks if the given member is already in the dead list and returns true if the member is already in that list.
	private static boolean containsTownMemberDead(TownMember member){

		for(TownMember m : Town.townmembers_dead)
			if((m != null) && member.getName().equals(m.getName()))
				return true;
		
		return false;
	}
	
	
	//Checks if the given member is in the diedRecently list and returns true if so.
	public static boolean hasDiedRecently(TownMember member){
		for(TownMember m : Town.diedRecently)
			if((m != null) && m.getName().equals(member.getName()))
				return true;
		
		return false;
	}
	
	
	//Returns all from the townmembers array if they aren't dead.
	public static TownMember[] getLivingTownMembers(){
		// Living members are packed at the front, and the unused cells at the end stay null.
		TownMember[] members = new TownMember[16];
		int index = 0;
		
		for(TownMember member : Town.getTownMembers()){
			if((member != null) && !member.isDead()){
				members[index] = member;
				index++;
			}
		}
		return members;
	}
	
	
	//Returns the townmember if he has the given name. If no townmember has been found it will become null.
	public static TownMember getTownMember(String name){
		TownMember[] townmembers = Town.getTownMembers();
		
		for(TownMember m : townmembers)
			if((m != null) && m.getName().equals(name))
				return m;
		
		return null;
	}
	
	
	private Town(){}
}
