/*
 * Answers /tos help by sending the sender a fixed list of the control commands with a short
 * description of each, one chat message per entry.
 */
package me.heavyrain900.townofsalem.commands.controlCommands;

import me.heavyrain900.townofsalem.commands.Permission;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class HelpCommand extends ControlCommand {
	public HelpCommand(Player player, String[] args) {
		// Help requires the create permission rather than join, like the map and game commands it
		// lists.
		super(Permission.create, player, args);
	}

	@Override
	protected boolean performCommand() {
		player.sendMessage(ChatColor.GREEN + "-- " + ChatColor.DARK_GREEN + "Town of Salem - Help " + ChatColor.GREEN + "--");
		player.sendMessage(ChatColor.GREEN + "/tos game create -> creates a new game");
		player.sendMessage(ChatColor.GREEN + "/tos game start  -> starts a created game");
		player.sendMessage(ChatColor.GREEN + "/tos join -> Lets a player join a created game which is\n    not started yet");
		player.sendMessage(ChatColor.GREEN + "/tos map create -> creates a new default map");
		player.sendMessage(ChatColor.GREEN + "/tos confirm -> confirms the creation of a map");
		// The red X marks what the player replaces with a house number, e.g. /tos setHouseDay
		// house3; a \n inside a message starts a new chat line, and the leading spaces indent that
		// continuation under the command.
		player.sendMessage(ChatColor.GREEN + "/tos setHouseDay house" + ChatColor.RED + "X" + ChatColor.GREEN + " -> sets the day spawn of the house "
				+ "    with ID " + ChatColor.RED + "X\n" + ChatColor.GREEN + "    (replace " + ChatColor.RED + "X" + ChatColor.GREEN + " by a number between 1 and 16)");
		// Same layout as the day line, for the night spawn.
		player.sendMessage(ChatColor.GREEN + "/tos setHouseNight house" + ChatColor.RED + "X" + ChatColor.GREEN + " -> sets the night spawn of the \n"
				+ "    house with ID " + ChatColor.RED + "X\n" + ChatColor.GREEN + "    (replace " + ChatColor.RED + "X" + ChatColor.GREEN + " by a number between 1 and 16)");
		player.sendMessage(ChatColor.GREEN + "/tos setSpawnJail -> sets the jail spawn");
		player.sendMessage(ChatColor.GREEN + "/tos setSpawnLynch -> sets the lynch spawn");
		player.sendMessage(ChatColor.GREEN + "/tos reload -> reloads the plugin");
		player.sendMessage(ChatColor.GREEN + "/tos help -> shows this help");
		// Points to /salem help, a separate help for players taking part in a game.
		player.sendMessage(ChatColor.GREEN + "/" + "salem" + " help -> shows help while you participate in a game");
		return true;
	}
}
