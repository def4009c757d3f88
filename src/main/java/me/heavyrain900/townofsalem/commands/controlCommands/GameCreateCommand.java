/*
 * Handles /tos game create: it requires an existing map, then creates one game for the sender and
 * announces to the whole server how to join. A create while a game already exists is refused with
 * a hint to stop it first.
 */
package me.heavyrain900.townofsalem.commands.controlCommands;

import me.heavyrain900.townofsalem.Game;
import me.heavyrain900.townofsalem.Map;
import me.heavyrain900.townofsalem.commands.Permission;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class GameCreateCommand extends ControlCommand {
	public GameCreateCommand(Player player, String[] args) {
		super(Permission.create, player, args);
	}

	@Override
	protected boolean performCommand() {
		// No game can be created until a map exists; the player is pointed to /tos map create.
		if (!Map.existsMap()) {
			player.sendMessage(ChatColor.RED + "No map was found.");
			player.sendMessage(ChatColor.GREEN + "Please create a map first by typing: " + ChatColor.DARK_GREEN + "/tos map create");
			return true;
		}
		// Game.create runs before the broadcast that tells everyone to use /tos join.
		if (!Game.isCreated()) {
			Game.create(player);
			Bukkit.broadcastMessage(ChatColor.GOLD + player.getName() + ChatColor.YELLOW + " created a new game of 'Town of Salem'!");
			Bukkit.broadcastMessage(ChatColor.YELLOW + "In order to join, type '" + ChatColor.GOLD + "/tos join" + ChatColor.YELLOW + "'.");
		} else {
			player.sendMessage(ChatColor.RED + "There is already a game running.");
			player.sendMessage(ChatColor.RED + "Please type '/tos game stop' in order to stop it.");
		}
		return true;
	}
}
