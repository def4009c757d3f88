package me.heavyrain900.townofsalem;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public final class Debug{
	
	
	//########################## Methods ###############################
	
	//Sends the msg to the creator if dev mode is on. Without a creator a notice is broadcast instead.
	public static void log(String msg){
		Player creator = Game.getCreator();
		
		// The creator is fetched first, but nothing is sent unless dev mode is on.
		if(!Config.devMode)
			return;
		
		if(creator != null)
			creator.sendMessage("log: " + msg);
		
		else
			Bukkit.getServer().broadcastMessage("log: No creator found!");
	}
	
	
	private Debug(){}
}
