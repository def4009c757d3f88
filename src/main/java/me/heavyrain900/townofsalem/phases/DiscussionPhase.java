/*
 * Opens each day by settling the night's outcome, announcing the dead and scheduling the next
 * phase. Night effects are applied first in one pass over the town members: serial-killer
 * retaliation, jailor executions, teleports home, and roleblock and jail notices. Then everyone in
 * Game.getDiedRecently() is killed and announced, and the list is emptied. After the win check and
 * mafia succession it unmutes the town, shows day messages, marks a guilty Vigilante and clears
 * per-night values. Day 1 goes straight back to NightPhase; later days go to VotePhase.
 */
package me.heavyrain900.townofsalem.phases;

import me.heavyrain900.townofsalem.Game;
import me.heavyrain900.townofsalem.House;
import me.heavyrain900.townofsalem.Map;
import me.heavyrain900.townofsalem.TownOfSalem;
import me.heavyrain900.townofsalem.roles.Godfather;
import me.heavyrain900.townofsalem.roles.Mafioso;
import me.heavyrain900.townofsalem.roles.Role;
import me.heavyrain900.townofsalem.roles.TownMember;
import me.heavyrain900.townofsalem.roles.Vigilante;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class DiscussionPhase implements Runnable {

    private TownOfSalem plugin;
    /**
     * Phase length in seconds; multiplied by 20 to get Bukkit ticks, so 40 seconds is a delay of
     * 800 ticks.
     */
    private int discussionTimeInSec = 40;

    public DiscussionPhase(TownOfSalem plugin) {
        this.plugin = plugin;
    }

    public void run() {
        if (!Game.isStarted()) return;

        Game.log("DiscussionPhase");
        Game.setDay(true);
        // Incremented before any check, so the first run after the game starts sees day 1, which
        // drives the chat clearing, help text, start messages and the skipped win check below.
        Game.increaseDayCount();

        for (TownMember player : Game.getTownMembers()) {
            if (player != null) {
                // Role specific chores
                if (player.getRole() == Role.SERIALKILLER && !player.isDead()) {
                    // Among the living Serial Killer's visitors only Escorts and Jailors are
                    // marked to die; a Jailor is left alone when this Serial Killer was executed
                    // by the jailor.
                    for (TownMember visitor : player.getVisitors()) {
                        if (visitor != null) {
                            if (visitor.getRole() == Role.ESCORT) {
                                visitor.setPreDead(ChatColor.GREEN + "He was stabbed by a " + player.getRoleName() + ChatColor.GREEN + ".", player);
                            }

                            if (visitor.getRole() == Role.JAILOR) {
                                if (!player.isExecutedByJailor()) {
                                    visitor.setPreDead(ChatColor.GREEN + "He was stabbed by a " + player.getRoleName() + ChatColor.GREEN + ".", player);
                                }
                            }
                        }
                    }
                }

                // Kill executed by jailor
                if (player.isExecutedByJailor() && !player.isDead()) {
                    player.setPreDead(ChatColor.GREEN + "He was executed by the jailor.", player.getKiller());
                }

                // Teleports players
                if (!player.isDead()) {
                    player.teleport(player.getHouse().getDaySpawn());
                }

                // Player was roleblocked
                if (player.isRoleBlocked()) {
                    player.sendMessage(ChatColor.RED + "You have been distracted last night.");
                }

                // Checks if target can be reached
                if (player.getTarget() != null) {
                    Role r = player.getRole();

                    // Jailor, Medium and Jester are exempt from this notice; every other role
                    // whose target was jailed is told the target was in jail.
                    if (player.getTarget().isJailed() && (r != Role.JAILOR && r != Role.MEDIUM && r != Role.JESTER)) {
                        player.sendMessage(ChatColor.RED + "Your target was in jail.");
                    }
                }
            }
        }

        //Kills players marked by setPreDead(.....)
        for (TownMember tm : Game.getDiedRecently()) {
            if (tm != null) {
                tm.kill();
            }
        }

        //Removes monsters from last night
        Map.clearMonsters();

        //Clears chat on first day
        if (Game.getDayCount() == 1) {
            for (TownMember tm : Game.getTownMembers()) {
                if (tm != null) {
                    tm.clearChat();
                }
            }
        }

        Game.sendAll("");
        Game.sendAll(ChatColor.DARK_GREEN + "- Day " + Game.getDayCount() + ": discussion - " + ChatColor.GREEN + "(" + discussionTimeInSec + " seconds)" + ChatColor.DARK_GREEN
                + " -");

        if (Game.getDayCount() == 1) {
            Game.sendAll(ChatColor.GREEN + "In order to display help, type '" + ChatColor.DARK_GREEN + "/t help" + ChatColor.GREEN + "'.");
        }

        Game.sendAll("");

        if (Game.getDayCount() == 1) {
            for (TownMember player : Game.getTownMembers()) {
                if (player != null && !player.isDead()) {
                    player.displayStartMessage();
                }
            }
        }

        // Living members stay muted while deaths are announced, the winner is checked and the
        // mafia is reorganised, and are unmuted only afterwards.
        Game.muteAllLiving(true);
        // displayDiedRecently also empties the list, so these deaths are announced exactly once.
        displayDiedRecently();

        if (Game.getDayCount() != 1) { //You cant win on the first day
            Game.determineWinner();
        }

        checkAndReplaceGodfather();

        Game.muteAllLiving(false);

        for (TownMember player : Game.getTownMembers()) {
            if (player != null) {
                if (player.isDead()) {
                    // Dead members receive the day message only as Medium or Jester; every living
                    // member receives it.
                    if (player.getRole() == Role.MEDIUM || player.getRole() == Role.JESTER) {
                        player.displayDayMessage();
                        player.sendMessage("");
                    }
                } else {
                    player.displayDayMessage();
                    player.sendMessage("");
                }

                // Vigilante dies over guilt
                if (player.getRole() == Role.VIGILANTE && !player.isDead()) {
                    // The instanceof check guards the cast, since the Role value alone does not
                    // guarantee the object is a Vigilante.
                    if (player instanceof Vigilante) {
                        Vigilante vigilante = (Vigilante) player;

                        if (vigilante.hasKilledTownMember()) {
                            // Game.getDiedRecently() was already emptied by displayDiedRecently,
                            // so this mark waits for the next DiscussionPhase run's kill loop.
                            vigilante.setPreDead(ChatColor.GREEN + "He commited suicide over his own guilt.", vigilante);
                        }
                    }
                }

            }
        }

        // Temporary values are cleared only after every day message has been shown, since a
        // message can read another member's values (a Sheriff reads his target's frame).
        for (TownMember player : Game.getTownMembers()) {
            if (player != null) {
                player.clearTempValues();
            }
        }

        // Day 1 has no voting, so its discussion is followed directly by NightPhase; from day 2 on
        // VotePhase comes first.
        if (Game.getDayCount() == 1) {
            Game.addPhase(Bukkit.getScheduler().runTaskLater(plugin, new NightPhase(plugin), discussionTimeInSec * 20)); //NightPhase
        } else if (Game.getDayCount() > 1) {
            Game.addPhase(Bukkit.getScheduler().runTaskLater(plugin, new VotePhase(plugin), discussionTimeInSec * 20)); //VotePhase
        }
    }

    private void displayDiedRecently() {
        for (TownMember dead : Game.getDiedRecently()) {
            if (dead != null) {
                Game.sendAll(ChatColor.DARK_GREEN + dead.getName() + ChatColor.GREEN + " was found dead at his home today.");
                Game.sendAll(dead.getKillMessage());

                if (!dead.isRoleObfuscated()) {
                    Game.sendAll(ChatColor.DARK_GREEN + dead.getName() + ChatColor.GREEN + " was " + dead.getRoleName() + ChatColor.GREEN + ".");
                    Game.sendAll("");
                } else {
                    Game.sendAll(ChatColor.GREEN + "His role could not be identified.");
                    Game.sendAll("");
                }
            }
        }

        Game.clearDiedRecently();
    }

    /**
     * Keeps the mafia led by a living Godfather with a Mafioso under him, promoting a member by
     * replacing his role object. A replacement keeps the same player, is re-added to Game, then
     * fetched back and given the old house. Example: Godfather alive, Mafioso dead, Janitor and
     * Framer alive, so the Janitor becomes the Mafioso and the Framer stays as is. With no
     * Godfather alive, the first living Mafioso found becomes Godfather.
     */
    private void checkAndReplaceGodfather() {
        for (TownMember tm : Game.getTownMembers()) {
            if (tm != null) {
                if (tm.isMafia() && !tm.isDead()) {
                    // On day 1 the method returns at the first living mafia member, so nothing is
                    // ever promoted on the first day.
                    if (Game.getDayCount() == 1) return;

                    if (tm.getRole() == Role.MAFIOSO) {
                        TownMember gf = Game.getLivingTownMember(Role.GODFATHER);
                        if (gf == null) {
                            Game.removeTownMember(tm);

                            // The house is read from the old object so it can be handed to the
                            // replacement.
                            House h = tm.getHouse();

                            Game.addTownMember(new Godfather(tm.getPlayer()));

                            // The replacement is fetched by name so the object stored in Game is
                            // the one that receives the house and the message.
                            TownMember newGodfather = Game.getLivingTownMember(tm.getName());
                            newGodfather.setHouse(h);

                            newGodfather.sendMessage(ChatColor.RED + "You have been promoted to " + newGodfather.getRoleName() + ChatColor.RED + "!");
                        }
                    } else if (tm.getRole() == Role.GODFATHER) {
                        // Finds a suiting Mafioso
                        TownMember mafioso = Game.getLivingTownMember(Role.MAFIOSO);
                        TownMember mafia = null;

                        if (mafioso == null) {
                            // Promotes subordinated mafia role as Mafioso
                            TownMember framer = Game.getLivingTownMember(Role.FRAMER);
                            TownMember janitor = Game.getLivingTownMember(Role.JANITOR);

                            // Janitor takes precedence: a Framer is promoted only when no Janitor
                            // is alive.
                            if (janitor != null || framer != null) {
                                if (janitor != null) {
                                    Game.removeTownMember(janitor);

                                    House h = janitor.getHouse();

                                    Game.addTownMember(new Mafioso(janitor.getPlayer()));

                                    mafia = Game.getLivingTownMember(janitor.getName());
                                    mafia.setHouse(h);

                                    mafia.sendMessage(ChatColor.RED + "Your role is " + mafia.getRoleName() + ChatColor.RED + " now!");
                                } else if (framer != null) {
                                    Game.removeTownMember(framer);

                                    House h = framer.getHouse();

                                    Game.addTownMember(new Mafioso(framer.getPlayer()));

                                    mafia = Game.getLivingTownMember(framer.getName());
                                    mafia.setHouse(h);

                                    mafia.sendMessage(ChatColor.RED + "Your role is " + mafia.getRoleName() + ChatColor.RED + " now!");
                                }
                            }
                        }
                    } else if (tm.getRole() == Role.FRAMER || tm.getRole() == Role.JANITOR) {
                        // Finds a suiting Godfather
                        TownMember godfather = Game.getLivingTownMember(Role.GODFATHER);

                        if (godfather == null) {
                            Game.removeTownMember(tm);

                            House h = tm.getHouse();

                            Game.addTownMember(new Godfather(tm.getPlayer()));

                            // Lookup by role works here because no living Godfather existed before
                            // this promotion.
                            godfather = Game.getLivingTownMember(Role.GODFATHER);
                            godfather.setHouse(h);

                            godfather.sendMessage(ChatColor.RED + "You have been promoted to " + godfather.getRoleName() + ChatColor.RED + "!");
                        }
                    }
                }
            }
        }
    }
}
