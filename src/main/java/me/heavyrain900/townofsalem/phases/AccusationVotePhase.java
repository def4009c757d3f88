/*
 * Announces the accusation vote to every player, turns on trial selection, then schedules
 * DefensePhase to run when the window ends; if the game is no longer started, nothing is sent or
 * scheduled, so the phase chain stops here.
 */
package me.heavyrain900.townofsalem.phases;

import me.heavyrain900.townofsalem.Chat;
import me.heavyrain900.townofsalem.Debug;
import me.heavyrain900.townofsalem.Game;
import me.heavyrain900.townofsalem.TownOfSalem;
import me.heavyrain900.townofsalem.Trial;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class AccusationVotePhase extends Phase implements Runnable {

	/**
	 * Window length in seconds; it is multiplied by 20 to get server ticks, so 20 seconds becomes
	 * a 400-tick delay.
	 */
	private int voteTimeInSec = 20;
	
	public AccusationVotePhase(TownOfSalem plugin) {
		super(plugin);
	}

	@Override
	public void run() {
		if (Game.isStarted()) {
			Debug.log(toString());
			Chat.sendAll("");
			Chat.sendAll(ChatColor.DARK_GREEN + "- Time to vote someone on trial - " + ChatColor.GREEN + "(" + voteTimeInSec + " seconds)" + ChatColor.DARK_GREEN + " -");
			Chat.sendAll(ChatColor.GREEN + "'/" + "salem" + " vote <name>'");
			Chat.sendAll("");
			Trial.setSelectTime(true);
			Game.addPhase(Bukkit.getScheduler().runTaskLater(plugin, new DefensePhase(plugin), voteTimeInSec*20));
		}
	}

	@Override
	public String toString() {
		return "VotePhase";
	}
	
	
}
