/*
 * Handles /tos reload by replying only with a message that the feature is not available, then
 * returning true.
 */
package me.heavyrain900.townofsalem.commands.controlCommands;

import me.heavyrain900.townofsalem.commands.Permission;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ReloadCommand extends ControlCommand {
	public ReloadCommand(Player player, String[] args) {
		super(Permission.create, player, args);
	}

	@Override
	protected boolean performCommand() {
		player.sendMessage(ChatColor.RED + "This feature is not available at the moment.");
		return true;
	}
}
