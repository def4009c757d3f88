/*
 * Handles the /tdev debugging command, which answers only when Config.devMode is on and only when
 * a player sends it. With one argument during the lobby phase (game created but not started), it
 * gives the sender a role, clears monsters or prints the configured role list. With one argument
 * at any other time, it serves inspection commands such as the help text, house and member lists
 * and the sender's in-game state, and it can make the sender the supervisor. With two arguments,
 * it teleports to a house, kills, mutes or removes a named town member, checks a permission, hides
 * or shows the sender to another player, or toggles winner detection. The two public static fields
 * hold settings changed here that any other class can read.
 */
package me.heavyrain900.townofsalem;

import me.heavyrain900.townofsalem.roles.Role;
import me.heavyrain900.townofsalem.roles.TownMember;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DevCommands implements CommandExecutor {

    private TownOfSalem plugin;
    /**
     * Copied once from TownOfSalem.PREFIX in the constructor and put in front of most messages
     * below, so every reply from this command carries the same tag.
     */
    private String prefix;

    /**
     * Holds the player who last ran "/tdev supervisor" and is null until then; each new call
     * replaces the previous holder, so at most one player is kept.
     */
    public static Player superVisor = null;
    /**
     * Starts true and is changed only by "/tdev detwinner true" or "/tdev detwinner false"; any
     * other second word leaves it unchanged.
     */
    public static boolean determineWinner = true;

    public DevCommands(TownOfSalem plugin) {
        this.plugin = plugin;
        this.prefix = TownOfSalem.PREFIX;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Outside dev mode this returns true, so Bukkit treats the command as handled and shows no
        // usage text; the command silently does nothing.
        if(!Config.devMode) return true;
        // Console and other non-player senders get false, which makes Bukkit print the command's
        // usage; every branch below needs a Player for messages, locations or teleports.
        if(!(sender instanceof Player)) return false;
        Player player = (Player)sender;
        // Any command name other than tdev routed to this executor skips all branches and reaches
        // the final return true.
        if(cmd.getName().equalsIgnoreCase("tdev")) {
            // Dispatch is by argument count: exactly one, exactly two, or anything else, which
            // includes zero and ends in the error message at the bottom.
            if(args.length == 1) {
                // The lobby check decides which set of one-word commands applies, so "list" or
                // "ingameinfo" sent during the lobby falls through to the illegal-argument reply.
                if(Game.isCreated() && !Game.isStarted()) {
                    // Game is in its lobby phase: allow picking a role or inspecting setup
                    if(args[0].equalsIgnoreCase("jailor") && !Game.containsTownMember(player.getName())) {
                        // In each role branch, the sender is added with that role and then the
                        // player count is raised by one; both calls happen together in every role
                        // branch.
                        Game.addTownMember(player, Role.JAILOR);
                        Game.increasePlayerAmount();
                        player.sendMessage(ChatColor.GRAY+prefix+"Role set.");
                    } else if(args[0].equalsIgnoreCase("serialkiller")) {
                        Game.addTownMember(player, Role.SERIALKILLER);
                        Game.increasePlayerAmount();
                        player.sendMessage(ChatColor.GRAY+prefix+"Role set.");
                    } else if(args[0].equalsIgnoreCase("godfather")) {
                        Game.addTownMember(player, Role.GODFATHER);
                        Game.increasePlayerAmount();
                        player.sendMessage(ChatColor.GRAY+prefix+"Role set.");
                    } else if(args[0].equalsIgnoreCase("framer")) {
                        Game.addTownMember(player, Role.FRAMER);
                        Game.increasePlayerAmount();
                        player.sendMessage(ChatColor.GRAY+prefix+"Role set.");
                    } else if(args[0].equalsIgnoreCase("janitor")) {
                        Game.addTownMember(player, Role.JANITOR);
                        Game.increasePlayerAmount();
                        player.sendMessage(ChatColor.GRAY+prefix+"Role set.");
                    } else if(args[0].equalsIgnoreCase("spy")) {
                        Game.addTownMember(player, Role.SPY);
                        Game.increasePlayerAmount();
                        player.sendMessage(ChatColor.GRAY+prefix+"Role set.");
                    } else if(args[0].equalsIgnoreCase("sheriff")) {
                        Game.addTownMember(player, Role.SHERIFF);
                        Game.increasePlayerAmount();
                        player.sendMessage(ChatColor.GRAY+prefix+"Role set.");
                    } else if(args[0].equalsIgnoreCase("lookout")) {
                        Game.addTownMember(player, Role.LOOKOUT);
                        Game.increasePlayerAmount();
                        player.sendMessage(ChatColor.GRAY+prefix+"Role set.");
                    } else if(args[0].equalsIgnoreCase("escort")) {
                        Game.addTownMember(player, Role.ESCORT);
                        Game.increasePlayerAmount();
                        player.sendMessage(ChatColor.GRAY+prefix+"Role set.");
                    } else if(args[0].equalsIgnoreCase("medium")) {
                        Game.addTownMember(player, Role.MEDIUM);
                        Game.increasePlayerAmount();
                        player.sendMessage(ChatColor.GRAY+prefix+"Role set.");
                    } else if(args[0].equalsIgnoreCase("veteran")) {
                        Game.addTownMember(player, Role.VETERAN);
                        Game.increasePlayerAmount();
                        player.sendMessage(ChatColor.GRAY+prefix+"Role set.");
                    } else if(args[0].equalsIgnoreCase("jester")) {
                        Game.addTownMember(player, Role.JESTER);
                        Game.increasePlayerAmount();
                        player.sendMessage(ChatColor.GRAY+prefix+"Role set.");
                    } else if(args[0].equalsIgnoreCase("vigilante")) {
                        Game.addTownMember(player, Role.VIGILANTE);
                        Game.increasePlayerAmount();
                        player.sendMessage(ChatColor.GRAY+prefix+"Role set.");
                    } else if(args[0].equalsIgnoreCase("mafioso")) {
                        Game.addTownMember(player, Role.MAFIOSO);
                        Game.increasePlayerAmount();
                        player.sendMessage(ChatColor.GRAY+prefix+"Role set.");
                    } else if(args[0].equalsIgnoreCase("clearmonsters")) {
                        // Reachable only in the lobby phase, because this whole chain sits inside
                        // the created-but-not-started check.
                        Map.clearMonsters();
                        player.sendMessage(ChatColor.GRAY+prefix+"Cleared map of monsters.");
                    } else if(args[0].equalsIgnoreCase("rolelist")) {
                        player.sendMessage(prefix+"RoleList:");
                        // Prints every slot of Config.roleList in order and shows empty slots as
                        // "null", so a list holding JAILOR then an empty slot prints two lines:
                        // the role and "null".
                        for(Role r : Config.roleList) {
                            if(r != null) {
                                player.sendMessage(r.toString());
                            } else
                                player.sendMessage("null");
                        }
                    } else {
                        // Any one-word argument that matches none of the lobby branches lands
                        // here, including words that are valid outside the lobby.
                        player.sendMessage(ChatColor.DARK_RED+prefix+ChatColor.RED+"Illegal argument: "+args[0]);
                    }
                } else {
                    // Outside the lobby these are independent if statements rather than an else-if
                    // chain, so the one matching word runs and an unknown word gets no reply at
                    // all.
                    if(args[0].equalsIgnoreCase("list")) {
                        player.sendMessage(ChatColor.GRAY+prefix+"Dev-Commands:");
                        player.sendMessage("/tdev list");
                        player.sendMessage("/tdev [role]");
                        player.sendMessage("/tdev supervisor");
                        player.sendMessage("/tdev listhouses");
                        player.sendMessage("/tdev listplayers");
                        player.sendMessage("/tdev inmap");
                        player.sendMessage("/tdev ingameinfo");
                        player.sendMessage("/tdev tphouse [id]");
                        player.sendMessage("/tdev permission [permission]");
                        player.sendMessage("/tdev kill [townmember]");
                        player.sendMessage("/tdev mute [townmember]");
                        player.sendMessage("/tdev remove [townmember]");
                        player.sendMessage("/tdev removedr [townmember]");
                        player.sendMessage("/tdev hidefrom [player]");
                        player.sendMessage("/tdev showto [player]");
                        player.sendMessage("/tdev detwinner [true/false]");
                    }
                    if(args[0].equalsIgnoreCase("listhouses")) {
                        // Prints only each house's ID, one message per house, in the order
                        // House.getHouseList returns them.
                        for(House h : House.getHouseList()) {
                            player.sendMessage(prefix+h.getID());
                        }
                    }
                    if(args[0].equalsIgnoreCase("supervisor")) {
                        // A later call by another player overwrites this, so the supervisor is
                        // simply whoever ran it last.
                        superVisor = player;
                        player.sendMessage(prefix+"You are now supervisor.");
                    }
                    if(args[0].equalsIgnoreCase("listvisitors")) {
                        // Prints nothing when the sender is not a town member; this command does
                        // not appear in the help list above.
                        if(Game.containsTownMember(player.getName())) {
                            TownMember member = Game.getTownMember(player.getName());
                            player.sendMessage(prefix+"Your recent visitors:");
                            // Empty visitor slots are skipped, so only actual visitors are listed,
                            // each shown with its role name.
                            for(TownMember visitor : member.getVisitors()) {
                                if(visitor != null) {
                                    player.sendMessage(prefix+visitor.getName()+" "+"("+visitor.getRoleName()+ChatColor.WHITE+")");
                                }
                            }
                        }
                    }
                    if(args[0].equalsIgnoreCase("listplayers")) {
                        player.sendMessage(prefix+"townmembers:");
                        // The three lists are printed one after another under their own headers,
                        // and null entries appear as "NULL" so that gaps in a list stay visible.
                        for(TownMember t : Game.getTownMembers()) {
                            if(t == null) {
                                player.sendMessage("NULL");
                            } else
                                player.sendMessage(t.getName());
                        }
                        player.sendMessage(prefix+"townmembers_dead:");
                        for(TownMember t : Game.getDeadTownMembers()) {
                            if(t == null) {
                                player.sendMessage("NULL");
                            } else
                                player.sendMessage(t.getName());
                        }
                        player.sendMessage(prefix+"diedRecently:");
                        for(TownMember t : Game.getDiedRecently()) {
                            if(t == null) {
                                player.sendMessage("NULL");
                            } else
                                player.sendMessage(t.getName());
                        }
                    }
                    if(args[0].equalsIgnoreCase("inmap")) {
                        player.sendMessage(prefix+"Are you in map: "+Map.isInMap(player.getLocation()));
                    }
                    if(args[0].equalsIgnoreCase("ingameinfo")) {
                        // Gives no reply when no game has started; when a game has started but the
                        // sender is not a member, the message further down is sent instead.
                        if(Game.isStarted()) {
                            if(Game.containsTownMember(player.getName())) {
                                TownMember p = Game.getTownMember(player.getName());
                                // The info goes through the TownMember's own sendMessage rather
                                // than the Player, and it dumps the member's flags one per line.
                                p.sendMessage(prefix+"-- Ingame info --");
                                p.sendMessage("Role: "+p.getRoleName());
                                p.sendMessage("Role obfuscated: "+p.isRoleObfuscated());
                                p.sendMessage("Role blocked: "+p.isRoleBlocked());
                                p.sendMessage("Dead: "+p.isDead());
                                p.sendMessage("Executed: "+p.isExecutedByJailor());
                                p.sendMessage("Freezed: "+p.isFreezed());
                                p.sendMessage("Muted: "+p.isMuted());
                                p.sendMessage("Jailed: "+p.isJailed());
                                p.sendMessage("Framed: "+p.isFramed());
                                // Target and killer can be null, so each is checked before getName
                                // is called and otherwise printed as "null".
                                if(p.getTarget() != null)
                                    p.sendMessage("Target: "+p.getTarget().getName());
                                else p.sendMessage("Target: null");
                                p.sendMessage("House ID: "+p.getHouse().getID());
                                if(p.getKiller() != null)
                                    p.sendMessage("Killer: "+p.getKiller().getName());
                                else p.sendMessage("Killer: null");
                                p.sendMessage("Visited by:");
                                // Visitor slots may be null and are skipped, so only real visitors
                                // are printed as "- name" lines.
                                for(TownMember m : p.getVisitors()) {
                                    if(m != null) {
                                        p.sendMessage("- "+m.getName());
                                    }
                                }
                            } else
                                player.sendMessage(ChatColor.DARK_RED+prefix+"You are not participating in a game.");
                        }
                    }
                }
            } else if(args.length == 2) {
                if(args[0].equalsIgnoreCase("tphouse")) {
                    if(args.length == 2) {
                        // Looks the house up by the text ID given; a null result means no house
                        // has that ID, and the player is told so.
                        House h = House.getHouse(args[1]);
                        if(h != null) {
                            Location loc = h.getDaySpawn();
                            // Pitch and yaw are set to 0 before teleporting, so the player arrives
                            // looking level in a fixed direction, as the reply message states.
                            loc.setPitch(0);
                            loc.setYaw(0);
                            player.teleport(loc);
                            player.sendMessage(prefix+"You have been teleported to a House (daySpawn) (pitch and yaw == 0)");
                        } else
                            player.sendMessage(prefix+"House '"+args[1]+"' does not exist.");
                    }
                }
                if(args[0].equalsIgnoreCase("kill")) {
                    if(args.length == 2) {
                        // Names that are not town members get no reply; a member who is already
                        // dead passes this check but yields null from getLivingTownMember and gets
                        // the "dead already" message.
                        if(Game.containsTownMember(args[1])) {
                            TownMember m = Game.getLivingTownMember(args[1]);
                            if(m == null) {
                                player.sendMessage(prefix+"The player "+args[1]+" does not exist or he is dead already.");
                            } else {
                                // The second argument is the sender's own living town member,
                                // which is null when the sender is not alive in the game.
                                m.setPreDead(ChatColor.GREEN+"He died for unknown reason.", Game.getLivingTownMember(player.getName()));
                                player.sendMessage(ChatColor.GRAY+prefix+"You decided to kill "+args[1]+".");
                            }
                        }
                    }
                }
                if(args[0].equalsIgnoreCase("mute")) {
                    if(args.length == 2) {
                        if(Game.containsTownMember(args[1])) {
                            TownMember m = Game.getTownMember(args[1]);
                            // Toggles the muted flag, so running the same command twice returns
                            // the member to the original state, and each call reports the new
                            // value.
                            if(m.isMuted()) {
                                m.setMuted(false);
                                player.sendMessage(ChatColor.GRAY+prefix+"Set "+args[1]+" muted: false");
                            } else {
                                m.setMuted(true);
                                player.sendMessage(ChatColor.GRAY+prefix+"Set "+args[1]+" muted: true");
                            }
                        }
                    }
                }
                if(args[0].equalsIgnoreCase("remove")) {
                    // Prints the member list before and after removal so the effect can be
                    // compared; a name that is not a member gets no reply.
                    if(Game.containsTownMember(args[1])) {
                        player.sendMessage(prefix+"List of all townmembers:");
                        for(TownMember t : Game.getTownMembers()) {
                            if(t != null) {
                                player.sendMessage(t.getName());
                            }
                        }
                        Game.removeTownMember(Game.getTownMember(args[1]));
                        player.sendMessage(prefix+"Changed list:");
                        for(TownMember t : Game.getTownMembers()) {
                            if(t != null) {
                                player.sendMessage(t.getName());
                            }
                        }
                    }
                }
                // Matched case-insensitively, so the lower-case "removedr" shown in the help list
                // also reaches this branch.
                if(args[0].equalsIgnoreCase("removeDR")) {
                    if(Game.containsTownMember(args[1])) {
                        player.sendMessage(prefix+"List of diedRecently:");
                        for(TownMember t : Game.getDiedRecently()) {
                            if(t != null) {
                                player.sendMessage(t.getName());
                            }
                        }
                        // The member is resolved with getTownMember and then removed from the
                        // died-recently list, which is printed before and after the call.
                        Game.removeDiedRecently(Game.getTownMember(args[1]));
                        player.sendMessage(prefix+"Changed list:");
                        for(TownMember t : Game.getDiedRecently()) {
                            if(t != null) {
                                player.sendMessage(t.getName());
                            }
                        }
                    }
                }
                if(args[0].equalsIgnoreCase("permission")) {
                    // Tests the permission on the sender, not on another player, and prints true
                    // or false.
                    if(player.hasPermission(args[1])) {
                        player.sendMessage(prefix+"Permission "+args[1]+" : true");
                    } else
                        player.sendMessage(prefix+"Permission "+args[1]+" : false");
                }
                if(args[0].equalsIgnoreCase("hidefrom")) {
                    // Bukkit.getPlayer returns null when no online player matches the name, which
                    // leads to the "Player not found" reply.
                    Player p = Bukkit.getPlayer(args[1]);
                    if(p != null) {
                        // Checking canSee first avoids hiding the sender twice and reports the
                        // current state instead.
                        if(p.canSee(player)) {
                            p.hidePlayer(player);
                            player.sendMessage(ChatColor.GREEN+args[1]+" is not able to see you anymore.");
                        } else
                            player.sendMessage("You are already hidden from "+args[1]);
                    } else
                        player.sendMessage(ChatColor.RED+"Player not found: "+args[1]);
                }
                if(args[0].equalsIgnoreCase("showto")) {
                    Player p = Bukkit.getPlayer(args[1]);
                    if(p != null) {
                        // Mirror of hidefrom: the sender is shown to the target only when
                        // currently hidden, and otherwise the reply says nothing changed.
                        if(!p.canSee(player)) {
                            p.showPlayer(player);
                            player.sendMessage(ChatColor.GREEN+args[1]+" is now able to see you again.");
                        } else
                            player.sendMessage("You are already beeing shown to "+args[1]);
                    } else
                        player.sendMessage(ChatColor.RED+"Player not found: "+args[1]);
                }
                if(args[0].equalsIgnoreCase("detwinner")) {
                    // Only the words true and false change the flag, ignoring case; any other word
                    // is silently ignored with no reply.
                    if(args[1].equalsIgnoreCase("true")) {
                        determineWinner = true;
                        player.sendMessage(ChatColor.GRAY+prefix+"Determine winner: true");
                    } else if(args[1].equalsIgnoreCase("false")) {
                        determineWinner = false;
                        player.sendMessage(ChatColor.GRAY+prefix+"Determine winner: false");
                    }
                }
            } else {
                // Zero arguments also end here, so a bare "/tdev" replies "Illegal amount of
                // arguments: 0".
                player.sendMessage(ChatColor.DARK_RED+prefix+ChatColor.RED+"Illegal amount of arguments: "+args.length);
            }
        }
        // A player in dev mode always gets true, so Bukkit never prints usage text; bad input is
        // reported only through the messages above or not at all.
        return true;
    }
}
