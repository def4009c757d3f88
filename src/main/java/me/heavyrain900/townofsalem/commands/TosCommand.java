/*
 * Declares an abstract command base whose public constants give a red reply for invalid commands
 * and a gray one for unknown commands.
 */
package me.heavyrain900.townofsalem.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public abstract class TosCommand {
	public static final String invalidCommandMsg = ChatColor.RED + "Invalid command.";
	public static final String unknownCommandMsg = ChatColor.GRAY + "Unknown command.";	
	
	public TosCommand(CommandSender sender, String commandName, String[] args) {
		
	}
	
}
