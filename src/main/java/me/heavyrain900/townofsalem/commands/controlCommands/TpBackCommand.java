/*
 * Handles the teleport-back command for holders of the join permission, sending the sender to a
 * former location kept by the PlayerBackTeleporter passed in.
 */
package me.heavyrain900.townofsalem.commands.controlCommands;

import me.heavyrain900.townofsalem.PlayerBackTeleporter;
import me.heavyrain900.townofsalem.commands.Permission;
import me.heavyrain900.townofsalem.commands.errorChecking.TpBackCommandErrorChecker;

import org.bukkit.entity.Player;

public class TpBackCommand extends ControlCommand {
	private TpBackCommandErrorChecker errorChecker;
	private PlayerBackTeleporter teleporter;
	
	public TpBackCommand(Player player, String[] args, PlayerBackTeleporter teleporter) {
		super(Permission.join, player, args);
		this.teleporter = teleporter;
		this.errorChecker = new TpBackCommandErrorChecker(this, teleporter);
	}

	@Override
	protected boolean performCommand() {
		// A second, teleport-specific check runs after the base check in execute; returning false
		// here ends the command without teleporting.
		if (errorChecker.isInvalidCommand()) { return false; }
		
		teleporter.teleportPlayerToFormerLocation(player);
		return true;
	}
}
