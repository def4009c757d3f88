package me.heavyrain900.townofsalem.commands.controlCommands;

import me.heavyrain900.townofsalem.commands.errorChecking.ControlCommandErrorChecker;

import org.bukkit.entity.Player;

/**
 * Commands that are supposed to control a lot of plugin aspects and are thereby only
 * available to selected players (defined by the permission each command requires).
 */
public abstract class ControlCommand {
	/**
	 * The prefix that identifies this type of command
	 */
	public static final String PREFIX = "tos";
	
	/**
	 * The player who sent the command
	 */
	protected Player player;
	
	/**
	 * The arguments the player added to the command
	 */
	protected String[] args;
	
	/** 
	 * The permission that a player has to have to execute this command 
	 */
	protected String permission;
	
	/**
	 * Runs the shared validity check before performCommand; TpBackCommand adds a second checker of
	 * its own.
	 */
	protected ControlCommandErrorChecker baseErrorChecker;
	
	/**
	 * Creates a new instance.
	 * 
	 * @param permission  		The permission that a player needs to execute the command
	 * @param player 	 		The player who sent the command
	 * @param args 				The arguments the player added to the command
	 */
	public ControlCommand(String permission, Player player, String[] args) {
		this.player = player;
		this.args = args;
		this.permission = permission;
		// Built last because it receives this object and may read the fields assigned just above.
		baseErrorChecker = new ControlCommandErrorChecker(this);
	}
	
	/**
	 * Executes this command unless the error checker finds it invalid
	 */
	public boolean execute() {
		// Returns false when the checker rejects the command, and true when a subclass has handled
		// it, including when it only sent an error message.
		if (baseErrorChecker.isInvalidCommand()) { return false; }
		return performCommand();
	}
	
	/**
	 * Performs the actual command. Subclasses implement this method
	 * to give the command its behavior.
	 */
	protected abstract boolean performCommand();
	
	/**
	 * Returns the player who sent this command
	 * 
	 * @return Command sender (player)
	 */
	public Player getCommandSender() { return player; }
	
	/**
	 * Returns the arguments the player added to the command
	 * 
	 * @return Arguments
	 */
	public String[] getArguments() { return args; }
	
	/**
	 * Returns the permission a player requires to execute this type of command
	 * 
	 * @return Permission as a string
	 */
	public String getPermissionString() { return permission; }
}
