package me.heavyrain900.townofsalem.commands.errorChecking;

import me.heavyrain900.townofsalem.commands.Permission;
import me.heavyrain900.townofsalem.commands.controlCommands.ControlCommand;

/**
 * The shared check every ControlCommand runs before performCommand.
 */
public class ControlCommandErrorChecker {
	private ControlCommand command;
	
	public ControlCommandErrorChecker(ControlCommand command) {
		this.command = command;
	}
	
	/**
	 * Refuses, with Permission.noPermissionMsg, a sender without the command's permission.
	 * 
	 * @return	true if the command must not be performed
	 */
	public boolean isInvalidCommand() {
		// Only the permission string is tested, and the refusal goes to the same sender whose
		// permission was checked.
		if (!command.getCommandSender().hasPermission(command.getPermissionString())) {
			command.getCommandSender().sendMessage(Permission.noPermissionMsg);
			return true;
		}
		return false;
	}
}
