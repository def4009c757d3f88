/*
 * Opens the window in which players pick someone to put on trial, announces it, and schedules
 * DefensePhase after 20 seconds, 400 ticks, which closes the window and acts on the pick.
 */
package me.heavyrain900.townofsalem.phases;

import me.heavyrain900.townofsalem.Game;
import me.heavyrain900.townofsalem.TownOfSalem;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class VotePhase implements Runnable {

    private TownOfSalem plugin;
    private int voteTimeInSec = 20;

    public VotePhase(TownOfSalem plugin) {
        this.plugin = plugin;
    }

    public void run() {
        if (!Game.isStarted()) return;

        Game.log("VotePhase");

        Game.sendAll("");
        Game.sendAll(ChatColor.DARK_GREEN + "- Time to vote someone on trial - " + ChatColor.GREEN + "(" + voteTimeInSec + " seconds)" + ChatColor.DARK_GREEN + " -");
        Game.sendAll(ChatColor.GREEN + "'/t vote <name>'");
        Game.sendAll("");

        // DefensePhase sets this back to false when the selection time ends.
        Game.setSelectTime(true);

        Game.addPhase(Bukkit.getScheduler().runTaskLater(plugin, new DefensePhase(plugin), voteTimeInSec * 20)); //Defensephase
    }
}
