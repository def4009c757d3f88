/*
 * Handles /tos join by adding the sender to a created game that has not started yet. The checks
 * run in order: game exists, not started, player not already in it, player limit not reached; only
 * then is the player added and the new count announced to everyone.
 */
package me.heavyrain900.townofsalem.commands.controlCommands;

import me.heavyrain900.townofsalem.Config;
import me.heavyrain900.townofsalem.Game;
import me.heavyrain900.townofsalem.TownOfSalem;
import me.heavyrain900.townofsalem.commands.Permission;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class JoinCommand extends ControlCommand {
	public JoinCommand(Player player, String[] args) {
		// Needs only the join permission, unlike the management commands that ask for create.
		super(Permission.join, player, args);
	}
	
	@Override
	protected boolean performCommand() {
		if (Game.isCreated()) { 
			// A started game takes nobody new.
			if (Game.isStarted()) {
				player.sendMessage(ChatColor.RED + "There is already a game running.");
				return true;
			}
			// Membership is checked by player name.
			if (Game.containsPlayer(player.getName())) {
				player.sendMessage(ChatColor.RED + TownOfSalem.lang.get(0));
				return true;
			}
			if (!Game.isPlayerLimitReached()) {
				Game.addPlayer(player);
				// The count is read after adding, so the third player to join sees (3/max), with
				// max taken from Config.maxPlayerAmount.
				Bukkit.broadcastMessage(ChatColor.BLUE + player.getName() + ChatColor.AQUA + TownOfSalem.lang.get(1) + " (" + Game.getPlayerAmount() + "/" + Config.maxPlayerAmount + ")");
			} else { player.sendMessage(ChatColor.RED + TownOfSalem.lang.get(2)); }
		} else { player.sendMessage(ChatColor.RED + TownOfSalem.lang.get(3)); }
		return true;
	}
}
