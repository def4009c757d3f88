/*
 * Handles /tos setHouseNight: with a map present, the house named in args[1] gets the sender's
 * location as its night spawn, is saved, and the custom-spawn marker is created if it is missing.
 */
package me.heavyrain900.townofsalem.commands.controlCommands;

import me.heavyrain900.townofsalem.DataManager;
import me.heavyrain900.townofsalem.House;
import me.heavyrain900.townofsalem.Map;
import me.heavyrain900.townofsalem.commands.Permission;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class SetHouseNightCommand extends ControlCommand {
	public SetHouseNightCommand(Player player, String[] args) {
		super(Permission.create, player, args);
	}

	@Override
	protected boolean performCommand() {
		if (Map.existsMap()) { 
			House house = House.getHouse(args[1]);
			if (house != null) {
				// The night spawn is stored through setLocation, while the day spawn command uses
				// setDaySpawn.
				house.setLocation(player.getLocation());
				house.save();
				// Same marker step as for day spawns: the file is only written when it does not
				// yet exist.
				if (!DataManager.exists(DataManager.CUSTOM_FILE)) { 
					DataManager.saveFile(DataManager.CUSTOM_FILE.getPath(), "true");
					Map.setUsesCustomSpawns(true);
				}
				player.sendMessage(ChatColor.GREEN + "Night spawn" + " of house '" + house.getID() + "' has been set.");
			} else { player.sendMessage(ChatColor.RED + "Invalid ID."); }
		} else { player.sendMessage(ChatColor.RED + "Please create a map first."); }
		return true;
	}
	
}
