/*
 * Opens the guilty/innocent vote on the accused chosen in DefensePhase, lifts the defense-time
 * muting so everyone can speak, and schedules RevelationPhase after 30 seconds, 600 ticks.
 */
package me.heavyrain900.townofsalem.phases;

import me.heavyrain900.townofsalem.Game;
import me.heavyrain900.townofsalem.TownOfSalem;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class LynchVotePhase implements Runnable {

    private TownOfSalem plugin;
    private int lynchVoteTimeInSec = 30;

    public LynchVotePhase(TownOfSalem plugin) {
        this.plugin = plugin;
    }

    public void run() {
        if (!Game.isStarted()) return;

        Game.log("LynchVotePhase");

        Game.sendAll("");
        // Game.getPlayerOnTrial() is read without a null check; DefensePhase schedules this phase
        // only in its branch where a player is on trial.
        Game.sendAll(ChatColor.GREEN + "You may now decide on the fate of " + ChatColor.DARK_GREEN + Game.getPlayerOnTrial().getName());
        Game.sendAll(ChatColor.GREEN + "/t vote " + Game.getPlayerOnTrial().getName() + ChatColor.DARK_GREEN + " innocent" + ChatColor.GREEN + "/" + ChatColor.RED + "guilty");
        Game.sendAll(ChatColor.GREEN + "Time to vote: " + lynchVoteTimeInSec + " seconds");
        Game.sendAll("");

        // RevelationPhase switches this flag back off when the 30 seconds are over.
        Game.setVoteTime(true);
        Game.muteAllLiving(false);

        Game.addPhase(Bukkit.getScheduler().runTaskLater(plugin, new RevelationPhase(plugin), lynchVoteTimeInSec * 20)); //RevelationPhase
    }
}
