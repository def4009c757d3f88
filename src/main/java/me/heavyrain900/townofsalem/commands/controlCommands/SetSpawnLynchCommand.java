/*
 * Handles /tos setSpawnLynch: with a map present, the sender's location becomes the saved lynch
 * spawn and the custom-spawn marker is created if it is missing.
 */
package me.heavyrain900.townofsalem.commands.controlCommands;

import me.heavyrain900.townofsalem.DataManager;
import me.heavyrain900.townofsalem.Map;
import me.heavyrain900.townofsalem.commands.Permission;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class SetSpawnLynchCommand extends ControlCommand {
	public SetSpawnLynchCommand(Player player, String[] args) {
		super(Permission.create, player, args);
	}

	@Override
	protected boolean performCommand() {
		if (Map.existsMap()) { 
			Map.setAndSaveSpawnpointLynch(player.getLocation());
			// As with the jail spawn, the marker is written only once and removed again when a new
			// map is confirmed.
			if (!DataManager.exists(DataManager.CUSTOM_FILE)) { 
				DataManager.saveFile(DataManager.CUSTOM_FILE.getPath(), "true");
				Map.setUsesCustomSpawns(true);
			}
			player.sendMessage(ChatColor.GREEN + "Lynch spawn" + " has been set.");
		} else { player.sendMessage(ChatColor.RED + "Please create a map first."); }
		return true;
	}
}
