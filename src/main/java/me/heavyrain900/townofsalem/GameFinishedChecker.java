package me.heavyrain900.townofsalem;

import me.heavyrain900.townofsalem.commands.executors.DevCommandExecutor;
import me.heavyrain900.townofsalem.roles.Role;
import me.heavyrain900.townofsalem.roles.TownMember;

import org.bukkit.ChatColor;

public class GameFinishedChecker{
	
	
	/**
	 * Determines if the game is finished. If so state that finished state! 
	 * 
	 * @return A boolean value which indicates if the game has finished or not.
	 */
	public boolean tryFinish(){
		// While the dev flag is off no winner is ever declared and the game keeps running.
		if(!DevCommandExecutor.determineWinner)
			return false;
		
		// Town is checked first, so when nobody is alive all three checks are true and the Town is
		// announced.
		if(hasTownWon()){
			Chat.sendAll("");
			Chat.sendAll(ChatColor.DARK_GREEN + "---- The Town has won! ----");
			Chat.sendAll("");
			// Each branch stops the game right after its announcement, so only one result is ever
			// broadcast.
			Game.stop(null);
			return true;
		}
		
		
		else if(hasMafiaWon()){
			Chat.sendAll("");
			Chat.sendAll(ChatColor.DARK_RED + "---- The Mafia has won! ----");
			Chat.sendAll("");
			Game.stop(null);
			return true;
		}
		
		
		else if(hasSerialkillerWon()){
			Chat.sendAll("");
			Chat.sendAll(ChatColor.BLUE + "---- The Serial Killer has won! ----");
			Chat.sendAll("");
			Game.stop(null);
			return true;
		}
		
		return false;
	}
	
	
	//Check if the Mafia has won. They have won if no town member and no serial killer is alive.
	public static boolean hasMafiaWon(){
		// An empty or all-dead town returns true, because no living member can block the win.
		for(TownMember m : Town.getTownMembers()){
			
			if((m != null) && !m.isDead()){
				if(m.isTown())
					return false;
				
				// Neutral roles other than the serial killer, such as the jester, do not block a
				// mafia win.
				if(m.isNeutral() && (m.getRole() == Role.SERIALKILLER))
					return false;
			}
		}
		return true;
	}
	
	
	//Check if the Serial Killer has won.
	//He has won if no town member and no mafia member is alive.
	public static boolean hasSerialkillerWon(){
		for(TownMember m : Town.getTownMembers()){
			
			if((m != null) && !m.isDead()){
				// Any living neutral, another serial killer included, does not block this win.
				if(m.isTown() || m.isMafia())
					return false;
			}
		}
		return true;
	}
	
	
	//Check if the Town has won. They have won if no mafia member and no serial killer is alive.
	public static boolean hasTownWon(){
		for(TownMember m : Town.getTownMembers()){
			
			if((m != null) && !m.isDead()){
				if(m.isMafia())
					return false;
				
				if(m.isNeutral() && (m.getRole() == Role.SERIALKILLER))
					return false;
			}
		}
		return true;
	}
}
