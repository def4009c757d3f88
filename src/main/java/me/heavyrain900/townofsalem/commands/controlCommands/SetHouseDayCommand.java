/*
 * Handles /tos setHouseDay: with a map present, the sender's location becomes the day spawn of the
 * house named in args[1], the house is saved, and the custom-spawn marker is created if it is
 * missing.
 */
package me.heavyrain900.townofsalem.commands.controlCommands;

import me.heavyrain900.townofsalem.DataManager;
import me.heavyrain900.townofsalem.House;
import me.heavyrain900.townofsalem.Map;
import me.heavyrain900.townofsalem.commands.Permission;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class SetHouseDayCommand extends ControlCommand {
	public SetHouseDayCommand(Player player, String[] args) {
		super(Permission.create, player, args);
	}

	@Override
	protected boolean performCommand() {
		if (Map.existsMap()) { 
			// The house is looked up by the argument text, e.g. house3; a null result means no
			// house matched and produces 'Invalid ID.'.
			House house = House.getHouse(args[1]);
			if (house != null) {
				house.setDaySpawn(player.getLocation());
				house.save();
				// The first custom spawn creates the marker file and sets the flag, so the map
				// counts as using custom spawns until ConfirmMapCommand deletes the file.
				if (!DataManager.exists(DataManager.CUSTOM_FILE)) { 
					DataManager.saveFile(DataManager.CUSTOM_FILE.getPath(), "true");
					Map.setUsesCustomSpawns(true);
				}
				player.sendMessage(ChatColor.GREEN + "Day spawn" + " of house '" + house.getID() + "' has been set.");
			} else { player.sendMessage(ChatColor.RED + "Invalid ID."); }
		} else { player.sendMessage(ChatColor.RED + "Please create a map first."); }
		return true;
	}
}
