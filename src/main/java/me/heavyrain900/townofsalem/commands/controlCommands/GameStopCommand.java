/*
 * Handles /tos game stop: if a game has been created, Game.stop is called with the sender's name;
 * otherwise the sender is told no game is running.
 */
package me.heavyrain900.townofsalem.commands.controlCommands;

import me.heavyrain900.townofsalem.Game;
import me.heavyrain900.townofsalem.commands.Permission;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class GameStopCommand extends ControlCommand {
	public GameStopCommand(Player player, String[] args) {
		super(Permission.create, player, args);
	}

	@Override
	protected boolean performCommand() {
		if (Game.isCreated()) {
			Game.stop(player.getName());
		} else {
			player.sendMessage(ChatColor.RED + "There is no game running at the moment.");
		}
		return true;
	}
}
