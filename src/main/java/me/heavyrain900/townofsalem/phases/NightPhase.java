/*
 * Starts each night by marking it as night, moving members to their house or to jail, clearing the
 * map's monsters and showing night messages. It then schedules DiscussionPhase after 40 seconds,
 * 800 ticks.
 */
package me.heavyrain900.townofsalem.phases;

import me.heavyrain900.townofsalem.Game;
import me.heavyrain900.townofsalem.Map;
import me.heavyrain900.townofsalem.TownOfSalem;
import me.heavyrain900.townofsalem.roles.Role;
import me.heavyrain900.townofsalem.roles.TownMember;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class NightPhase implements Runnable {

    private TownOfSalem plugin;
    private int nightPhaseTimeInSec = 40;

    public NightPhase(TownOfSalem plugin) {
        this.plugin = plugin;
    }

    public void run() {
        if (!Game.isStarted()) return;

        Game.log("NightPhase");
        Game.setDay(false);
        Game.increaseNightCount();

        for (TownMember tm : Game.getTownMembers()) {
            if (tm != null) {

                // Jailed members go to the jail spawn whether or not they are dead; others are
                // sent home only while alive.
                if (!tm.isJailed()) {
                    if (!tm.isDead()) {
                        tm.teleport(tm.getHouse().getLocation());
                    }
                } else {
                    tm.teleport(Map.getSpawnpointJail());
                    tm.sendMessage(ChatColor.GRAY + "You were hauled off to jail.");
                }
            }
        }

        // Monsters are cleared at the start of the night as well as at the start of the day.
        Map.clearMonsters();

        Game.sendAll("");
        Game.sendAll(ChatColor.BLUE + "- Night - " + ChatColor.DARK_AQUA + "(" + nightPhaseTimeInSec + " seconds)" + ChatColor.BLUE + " -");
        Game.sendAll("");

        for (TownMember player : Game.getTownMembers()) {
            if (player != null) {
                // Jailed members get no night message; among the rest, the living receive it, and
                // dead Jesters and Mediums still do.
                if (!player.isJailed()) {
                    if (!player.isDead() || player.getRole() == Role.JESTER || player.getRole() == Role.MEDIUM) {
                        player.displayNightMessage();
                    }
                }
            }
        }

        Game.addPhase(Bukkit.getScheduler().runTaskLater(plugin, new DiscussionPhase(plugin), nightPhaseTimeInSec * 20)); //Daydiscussion
    }
}
