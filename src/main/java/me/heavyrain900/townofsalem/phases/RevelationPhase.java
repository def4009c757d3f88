/*
 * Closes the verdict vote, reports how each member voted and applies the result. On conviction the
 * accused alone may speak for his last words and LynchPhase runs 10 seconds later. On acquittal he
 * is sent home unmuted and unfrozen, the trial and its verdicts are cleared, and NightPhase is
 * scheduled after 200 ticks.
 */
package me.heavyrain900.townofsalem.phases;

import me.heavyrain900.townofsalem.Game;
import me.heavyrain900.townofsalem.TownOfSalem;
import me.heavyrain900.townofsalem.roles.TownMember;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class RevelationPhase implements Runnable {

    private TownOfSalem plugin;
    private int lastWordsPhaseTimeInSec = 10;

    public RevelationPhase(TownOfSalem plugin) {
        this.plugin = plugin;
    }

    public void run() {
        if (!Game.isStarted()) return;

        Game.log("RevelationPhase");

        Game.setVoteTime(false);

        Game.sendAll("");

        for (TownMember tm : Game.getTownMembers()) {
            if (tm != null) {
                if (!tm.isDead()) {
                    // Living members with no entry in the voter map, other than the accused, are
                    // listed as abstaining.
                    if (!Game.getVoters().containsKey(tm.getName()) && !tm.isOnTrial()) {
                        Game.sendAll(ChatColor.DARK_GREEN + tm.getName() + ChatColor.AQUA + " abstrained.");
                    }
                }
            }
        }

        // Each stored verdict is reported by name: -1 is guilty, 1 innocent, and any other value
        // is shown as an abstention.
        for (String key : Game.getVoters().keySet()) {
            if (Game.getVoters().get(key).intValue() == -1) {
                Game.sendAll(ChatColor.DARK_GREEN + key + ChatColor.GREEN + " voted " + ChatColor.DARK_RED + "guilty.");
            } else if (Game.getVoters().get(key).intValue() == 1) {
                Game.sendAll(ChatColor.DARK_GREEN + key + ChatColor.GREEN + " voted " + ChatColor.DARK_GREEN + "innocent.");
            } else {
                Game.sendAll(ChatColor.DARK_GREEN + key + ChatColor.GREEN + " abstrained.");
            }
        }

        // Only a total below zero convicts; a total of exactly zero falls to the innocent branch.
        if (Game.getPlayerOnTrial().getVotes() < 0) {
            Game.sendAll("");
            Game.sendAll(ChatColor.DARK_GREEN + Game.getPlayerOnTrial().getName() + ChatColor.GREEN + " was found " + ChatColor.DARK_RED + "guilty." + ChatColor.GREEN + " (" + ChatColor.RED + Game.getGuiltyVotes() + ChatColor.GREEN + "/" + ChatColor.DARK_GREEN + Game.getInnocentVotes() + ChatColor.GREEN + ")");

            // Everyone living is muted first and the accused unmuted after, leaving him the only
            // one who can speak.
            Game.muteAllLiving(true);
            Game.getPlayerOnTrial().setMuted(false);

            Game.sendAll(ChatColor.GREEN + "Any last words? (" + lastWordsPhaseTimeInSec + " seconds)");
            Game.sendAll("");

            Game.addPhase(Bukkit.getScheduler().runTaskLater(plugin, new LynchPhase(plugin), lastWordsPhaseTimeInSec * 20)); //LynchPhase
        } else {
            Game.sendAll("");
            Game.sendAll(ChatColor.DARK_GREEN + Game.getPlayerOnTrial().getName() + ChatColor.GREEN + " was found " + ChatColor.DARK_GREEN + "innocent." + ChatColor.GREEN + " (" + ChatColor.DARK_GREEN + Game.getInnocentVotes() + ChatColor.GREEN + "/" + ChatColor.RED + Game.getGuiltyVotes() + ChatColor.GREEN + ")");
            Game.sendAll("");

            Game.getPlayerOnTrial().teleport(Game.getPlayerOnTrial().getHouse().getDaySpawn());
            Game.getPlayerOnTrial().setMuted(false);
            Game.getPlayerOnTrial().setFreezed(false);
            Game.setPlayerOnTrial(null);
            // Voters are cleared here for an acquittal; after a conviction LynchPhase still needs
            // them and clears them itself.
            Game.getVoters().clear();

            Game.addPhase(Bukkit.getScheduler().runTaskLater(plugin, new NightPhase(plugin), 200)); //NightPhase
        }
    }
}
