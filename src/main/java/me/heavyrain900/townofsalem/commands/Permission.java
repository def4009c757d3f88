package me.heavyrain900.townofsalem.commands;

import org.bukkit.ChatColor;

/**
 * Holds the shared chat message and the permission node strings that commands pass to their
 * ControlCommand constructor.
 */
public final class Permission {
	/**
	 * Message for missing permission
	 */
	public static final String noPermissionMsg = ChatColor.RED + "You do not have permission.";
			
	/**
	 * Permission for creating games and managing some plugin aspects
	 */
	public static final String create = "tos.create";
	
	/**
	 * Permission for joining a game and executing some game-related commands
	 */
	public static final String join = "tos.join";
}
