/*
 * Carries out a guilty verdict. The accused is unfrozen, killed, recorded as dead and his role
 * revealed to everyone; then the trial state is cleared, the winner is checked and NightPhase is
 * scheduled 200 ticks (10 seconds) later. A lynched Jester is flagged as publicly executed and
 * remembers every member who voted guilty.
 */
package me.heavyrain900.townofsalem.phases;

import me.heavyrain900.townofsalem.Game;
import me.heavyrain900.townofsalem.TownOfSalem;
import me.heavyrain900.townofsalem.roles.Jester;
import me.heavyrain900.townofsalem.roles.Role;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class LynchPhase implements Runnable {

    private TownOfSalem plugin;
    private int lynchTimeInSec = 10;

    public LynchPhase(TownOfSalem plugin) {
        this.plugin = plugin;
    }

    public void run() {
        if (!Game.isStarted()) return;

        Game.log("LynchPhase");

        Game.getPlayerOnTrial().setFreezed(false);
        Game.sendAll(ChatColor.DARK_GREEN + Game.getPlayerOnTrial().getName() + ChatColor.GREEN + " was lynched.");
        Game.getPlayerOnTrial().kill();
        Game.muteAllLiving(false);

        Game.addTownMemberDead(Game.getPlayerOnTrial());

        Game.sendAll("");
        Game.sendAll(ChatColor.DARK_GREEN + Game.getPlayerOnTrial().getName() + ChatColor.GREEN + " was " + Game.getPlayerOnTrial().getRoleName() + ChatColor.GREEN + ".");

        if (Game.getPlayerOnTrial().getRole() == Role.JESTER) {
            if (Game.getPlayerOnTrial() instanceof Jester) {
                Game.sendAll(ChatColor.AQUA + "He will take revenge on the town!");
                Jester jester = (Jester) Game.getPlayerOnTrial();
                jester.setPubliclyExecuted(true);

                // Verdicts are stored by name as -1 for guilty and 1 for innocent, so only the -1
                // entries are recorded as guilty voters.
                for (String name : Game.getVoters().keySet()) {
                    if (Game.getVoters().get(name).intValue() == -1) {
                        jester.addGuiltyVoter(Game.getTownMember(name));
                    }
                }
            }
        }

        Game.sendAll("");

        // Cleared only after the last read of the accused above; the win check then runs with no
        // trial in progress.
        Game.setPlayerOnTrial(null);
        // The verdicts belong to this trial only, so a later trial starts without them.
        Game.getVoters().clear();
        Game.determineWinner();

        Game.addPhase(Bukkit.getScheduler().runTaskLater(plugin, new NightPhase(plugin), lynchTimeInSec * 20)); //Nightphase
    }
}
