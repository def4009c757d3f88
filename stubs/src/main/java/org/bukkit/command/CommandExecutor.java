/*
 * Stand-in for the game server's API (org.bukkit), written from what the plugin calls.
 */
package org.bukkit.command;

public interface CommandExecutor {
	/**
	 * Returning false makes the server send the command's usage to the sender.
	 */
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
