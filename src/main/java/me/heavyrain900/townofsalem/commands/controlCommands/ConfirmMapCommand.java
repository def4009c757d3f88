/*
 * Carries out /tos confirm, the second step of map creation: it only builds a map while the window
 * opened by /tos map create, held in MapConfirmationThread's shared flag, is still open. It closes
 * that window first, removes any custom-spawn marker so the new map starts from its default
 * spawns, then generates the map at the player's position.
 */
package me.heavyrain900.townofsalem.commands.controlCommands;

import me.heavyrain900.townofsalem.DataManager;
import me.heavyrain900.townofsalem.Map;
import me.heavyrain900.townofsalem.TownOfSalem;
import me.heavyrain900.townofsalem.commands.Permission;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ConfirmMapCommand extends ControlCommand {
	public ConfirmMapCommand(Player player, String[] args) {
		super(Permission.create, player, args);
	}

	@Override
	protected boolean performCommand() {
		if (MapConfirmationThread.isMapCreationConfirmed()) {
			// One confirm per window: a second one needs a new /tos map create.
			MapConfirmationThread.closeConfirmationPeriod();
			player.sendMessage(ChatColor.YELLOW + "Please " + ChatColor.RED + "don't move" + ChatColor.YELLOW + ", this may take some seconds...");
			// Deleting the marker file and clearing the flag makes the new map use its default
			// spawns rather than spawns set earlier.
			if (DataManager.exists(DataManager.CUSTOM_FILE)) {
				DataManager.deleteFile(DataManager.CUSTOM_FILE.getPath());
				Map.setUsesCustomSpawns(false);
			}
			// The map is generated from where the player stands, which is why the message above
			// asks them not to move.
			Map.generateMap(player.getLocation());
			player.sendMessage(ChatColor.DARK_GREEN + TownOfSalem.PREFIX + ChatColor.GREEN + TownOfSalem.lang.get(4));
		} else {
			player.sendMessage(ChatColor.RED + "---- Town of Salem ----");
			player.sendMessage(ChatColor.RED + "Either the time of this command ran out or you did not\ntry to create a new map yet.");
			player.sendMessage(ChatColor.RED + "Please type " + ChatColor.GREEN + "/tos map create " + ChatColor.RED + "first.");
		}	
		// True on both paths, so the chat reply is the only feedback; a false result can only come
		// from the base error check in execute.
		return true;
	}
}
