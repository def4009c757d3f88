/*
 * Handles /tos map create by warning the player and opening a timed confirmation window. The map
 * itself is only generated later, by ConfirmMapCommand, when /tos confirm arrives inside that
 * window. While a window is already open the request is refused, so at most one creation is
 * pending at a time.
 */
package me.heavyrain900.townofsalem.commands.controlCommands;

import me.heavyrain900.townofsalem.commands.Permission;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class CreateMapCommand extends ControlCommand {
	public CreateMapCommand(Player player, String[] args) {
		super(Permission.create, player, args);
	}

	@Override
	protected boolean performCommand() {
		// args[1] is the word after the subcommand, e.g. 'create' in /tos map create, matched
		// case-insensitively; any other word does nothing and still returns true.
		if (args[1].equalsIgnoreCase("create")) {
			// The flag is shared by all players, so while anyone's window is open a second player
			// is refused here.
			if (MapConfirmationThread.isMapCreationConfirmed()) {
				player.sendMessage(ChatColor.RED + "---- Town of Salem ----");
				player.sendMessage(ChatColor.RED + "You cannot use that command right now.");
				player.sendMessage(ChatColor.RED + "Another player is currently trying to create a map.");
				return true;
			}
			player.sendMessage(ChatColor.GOLD + "---- Town of Salem ----");
			player.sendMessage(ChatColor.YELLOW + "Are you sure about creating a new map");
			player.sendMessage(ChatColor.YELLOW + "at your current location?");
			player.sendMessage(ChatColor.YELLOW + "You might destroy something you built if you are not careful.");
			player.sendMessage(ChatColor.YELLOW + "Your distance to any important buildings should be");
			player.sendMessage(ChatColor.YELLOW + "at least 50 blocks.");
			player.sendMessage(ChatColor.YELLOW + "Also, please stand on a solid block.");
			player.sendMessage(ChatColor.YELLOW + "If you really want to create a map here please type:");
			player.sendMessage(ChatColor.GOLD + "/tos confirm");
			// Each window runs on its own thread, which sets the flag, sleeps 20000 ms and then
			// clears it; this command returns at once without waiting.
			new Thread(new MapConfirmationThread()).start();
		}
		return true;
	}
}
