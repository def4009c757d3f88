/*
 * Handles /tos game start, moving a created game into its started state and passing the plugin
 * instance on to Game.start.
 */
package me.heavyrain900.townofsalem.commands.controlCommands;

import me.heavyrain900.townofsalem.Game;
import me.heavyrain900.townofsalem.TownOfSalem;
import me.heavyrain900.townofsalem.commands.Permission;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class GameStartCommand extends ControlCommand {
	/**
	 * Plugin instance handed in by the caller and used only by Game.start.
	 */
	private TownOfSalem plugin;
	
	public GameStartCommand(Player player, String[] args, TownOfSalem plugin) {
		super(Permission.create, player, args);
		this.plugin = plugin;
	}

	@Override
	protected boolean performCommand() {
		// Starting needs a created game that has not started; each else branch names which
		// condition failed.
		if (Game.isCreated() && !Game.isStarted()) {
			Bukkit.broadcastMessage(ChatColor.GOLD + player.getName() + ChatColor.YELLOW + " started the game.");
			Game.start(plugin);
		} else if (!Game.isCreated()) {
			player.sendMessage(ChatColor.RED + "No game has been created yet.");
		} else if (Game.isStarted()) {
			player.sendMessage(ChatColor.RED + "There is already a game running.");
		}		
		return true;
	}
}
