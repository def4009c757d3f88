/*
 * Opens the guilty-or-innocent vote on the player already on trial: announces it, sets Trial's
 * vote flag and unmutes living players, then schedules RevelationPhase after the vote window; if
 * the game has stopped, nothing runs and the chain ends.
 */
package me.heavyrain900.townofsalem.phases;

import me.heavyrain900.townofsalem.Chat;
import me.heavyrain900.townofsalem.Debug;
import me.heavyrain900.townofsalem.Game;
import me.heavyrain900.townofsalem.TownOfSalem;
import me.heavyrain900.townofsalem.Trial;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class TrialVotePhase extends Phase implements Runnable {

	private int lynchVoteTimeInSec = 30;
	
	public TrialVotePhase(TownOfSalem plugin) {
		super(plugin);
	}

	@Override
	public void run() {
		if (Game.isStarted()) {
			Debug.log(toString());
			Chat.sendAll("");
			// Expects Trial to already hold the accused player, because its name is read for both
			// prompt lines.
			Chat.sendAll(ChatColor.GREEN + "You may now decide on the fate of " + ChatColor.DARK_GREEN + Trial.getPlayerOnTrial().getName());
			Chat.sendAll(ChatColor.GREEN + "/" + "salem" + " vote " + Trial.getPlayerOnTrial().getName() + ChatColor.DARK_GREEN +" innocent" + ChatColor.GREEN + "/" + ChatColor.RED + "guilty");
			Chat.sendAll(ChatColor.GREEN + "Time to vote: " + lynchVoteTimeInSec + " seconds");
			Chat.sendAll("");
			Trial.setVoteTime(true);
			Chat.muteAllLiving(false);
			// 30 seconds times 20 ticks gives a 600-tick delay before RevelationPhase runs, and
			// the returned task is passed to Game.addPhase.
			Game.addPhase(Bukkit.getScheduler().runTaskLater(plugin, new RevelationPhase(plugin), lynchVoteTimeInSec*20));
		}
	}

	@Override
	public String toString() {
		return "LynchVotePhase";
	}
	
	
}
