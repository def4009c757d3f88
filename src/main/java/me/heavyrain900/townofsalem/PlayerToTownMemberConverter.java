/*
 * Wraps one Bukkit player in the TownMember subclass that matches a Role. The constructor stores
 * the player, and each convert call builds a new member for that stored player. A null role falls
 * back to the default field, and roles with no case throw IllegalArgumentException.
 */
package me.heavyrain900.townofsalem;

import me.heavyrain900.townofsalem.roles.Escort;
import me.heavyrain900.townofsalem.roles.Framer;
import me.heavyrain900.townofsalem.roles.Godfather;
import me.heavyrain900.townofsalem.roles.Jailor;
import me.heavyrain900.townofsalem.roles.Janitor;
import me.heavyrain900.townofsalem.roles.Jester;
import me.heavyrain900.townofsalem.roles.Lookout;
import me.heavyrain900.townofsalem.roles.Mafioso;
import me.heavyrain900.townofsalem.roles.Medium;
import me.heavyrain900.townofsalem.roles.Role;
import me.heavyrain900.townofsalem.roles.Serialkiller;
import me.heavyrain900.townofsalem.roles.Sheriff;
import me.heavyrain900.townofsalem.roles.Spy;
import me.heavyrain900.townofsalem.roles.TownMember;
import me.heavyrain900.townofsalem.roles.Veteran;
import me.heavyrain900.townofsalem.roles.Vigilante;

import org.bukkit.entity.Player;

public class PlayerToTownMemberConverter{

	
	
	//######################## Variables ###############################
	
	//Instance variables
	private Player player;
	/**
	 * This is the role that convert uses for a null argument, so changing it changes what such
	 * players become. MEDIUM has its own case, so the fallback never reaches the throwing default.
	 */
	private Role RoleIfNull = Role.MEDIUM;
	
	
	//############################ Methods #############################
	
	public PlayerToTownMemberConverter(Player player){
		this.player = player;
	}
	
	
	//Converts the given player into the TownMember class.
	public TownMember convert(Role role){
		
		//If the role is null then it will set the role to this default value!
		if(role == null)
			role = RoleIfNull;
		
		
		// Switching on a null enum throws NullPointerException, which is why the null check must
		// come first.
		switch(role){
			
		// Every case wraps the same stored player, so calling convert twice gives two separate
		// members for one player.
		case JAILOR: 		return new Jailor(player);
		case VIGILANTE: 	return new Vigilante(player);
		case VETERAN: 		return new Veteran(player);
		case SHERIFF: 		return new Sheriff(player);
		case ESCORT: 		return new Escort(player);
		case LOOKOUT: 		return new Lookout(player);
		case MEDIUM: 		return new Medium(player);
		case SPY: 			return new Spy(player);
		case SERIALKILLER: 	return new Serialkiller(player);
		case JESTER: 		return new Jester(player);
		case GODFATHER: 	return new Godfather(player);
		case MAFIOSO: 		return new Mafioso(player);
		case FRAMER: 		return new Framer(player);
		case JANITOR: 		return new Janitor(player);
			
		//Roles without a TownMember class, such as RANDOM, are rejected.
		default: throw new IllegalArgumentException("Unknown role: '" + role + "'!");
		}
	}
}
