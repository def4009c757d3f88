/*
 * Ends the trial-selection window and either skips to night or puts the chosen member on trial.
 * With nobody selected, NightPhase is scheduled 200 ticks later, which is 10 seconds at 20 ticks
 * per second. Otherwise the accused is moved to the lynch spawn, frozen and left as the only
 * living member who may speak, and LynchVotePhase follows after the defense time.
 */
package me.heavyrain900.townofsalem.phases;

import me.heavyrain900.townofsalem.Game;
import me.heavyrain900.townofsalem.Map;
import me.heavyrain900.townofsalem.TownOfSalem;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class DefensePhase implements Runnable {

    private TownOfSalem plugin;
    private int defenseTimeInSec = 20;

    public DefensePhase(TownOfSalem plugin) {
        this.plugin = plugin;
    }

    public void run() {
        if (!Game.isStarted()) return;

        Game.log("Dayphase");
        Game.setSelectTime(false);

        if (Game.getPlayerOnTrial() == null) {
            Game.sendAll(ChatColor.DARK_GREEN + "Nobody was sent to trial. Slowly it's getting dark...");

            Game.addPhase(Bukkit.getScheduler().runTaskLater(plugin, new NightPhase(plugin), 200)); //Nightphase
        } else {
            Game.sendAll("");
            Game.sendAll(ChatColor.DARK_GREEN + Game.getPlayerOnTrial().getName() + ChatColor.GREEN + " was put on trial for conspiracy against the town.");
            Game.sendAll(ChatColor.DARK_GREEN + "What is your defense? (" + defenseTimeInSec + " seconds)");
            Game.sendAll("");

            Game.getPlayerOnTrial().teleport(Map.getSpawnpointLynch());
            Game.getPlayerOnTrial().setFreezed(true);
            Game.muteAllLiving(true);
            // Unmuting the accused must come after muting everyone, or the defense would be
            // silenced too.
            Game.getPlayerOnTrial().setMuted(false);

            Game.addPhase(Bukkit.getScheduler().runTaskLater(plugin, new LynchVotePhase(plugin), defenseTimeInSec * 20));
        }
    }
}
