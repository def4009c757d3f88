package me.heavyrain900.townofsalem.commands.errorChecking;

import me.heavyrain900.townofsalem.PlayerBackTeleporter;
import me.heavyrain900.townofsalem.commands.controlCommands.TpBackCommand;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * The check TpBackCommand runs after the shared one.
 */
public class TpBackCommandErrorChecker {
	private TpBackCommand command;
	private PlayerBackTeleporter teleporter;
	
	public TpBackCommandErrorChecker(TpBackCommand command, PlayerBackTeleporter teleporter) {
		this.command = command;
		this.teleporter = teleporter;
	}
	
	/**
	 * Refuses, with a message, when the teleporter holds no former location for the player: there
	 * is no teleporter, the player is not in it, or the player was teleported back already.
	 * 
	 * @return	true if the command must not be performed
	 */
	public boolean isInvalidCommand() {
		Player player = command.getCommandSender();
		// The null check on teleporter comes first, so the two calls after it never run on null;
		// hasBeenTeleported is asked only of a player the teleporter finds by name.
		if (teleporter == null || teleporter.getPlayerByName(player.getName()) == null || teleporter.hasBeenTeleported(player)) {
			player.sendMessage(ChatColor.RED + "There is no former location to teleport you to.");
			return true;
		}
		return false;
	}
}
