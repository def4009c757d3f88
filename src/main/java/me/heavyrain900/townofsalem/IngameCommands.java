package me.heavyrain900.townofsalem;

import me.heavyrain900.townofsalem.roles.Jester;
import me.heavyrain900.townofsalem.roles.Medium;
import me.heavyrain900.townofsalem.roles.Role;
import me.heavyrain900.townofsalem.roles.TownMember;
import me.heavyrain900.townofsalem.roles.Veteran;
import me.heavyrain900.townofsalem.roles.Vigilante;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Bukkit calls onCommand for each command routed to this executor; every handler below reads and
 * writes the static Game state and the sender's TownMember.
 */
public class IngameCommands implements CommandExecutor {

    // the plugin
    private TownOfSalem plugin;

    /**
     * Keeps the plugin reference; onCommand reads only Game and the TownMember objects.
     */
    public IngameCommands(TownOfSalem plugin) {
        this.plugin = plugin;
    }

    /**
     * Returns false only for a non-player sender or when a TownMember's class does not match its
     * role; Bukkit answers false by showing the command's usage. Every other path, including other
     * command names and rejected actions, returns true after at most one message.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Only players have a TownMember entry, so the console and command blocks are turned away
        // before the cast.
        if (!(sender instanceof Player)) {
            return false;
        }

        Player player = (Player) sender;
        // Only the "t" command is handled; any other name reaches the final return true without a
        // reply.
        if (cmd.getName().equalsIgnoreCase("t")) {
            // Matches by player name against all members, living and dead.
            if (!Game.containsTownMember(player.getName())) {
                player.sendMessage(ChatColor.RED + "You are not playing 'Town of Salem'.");
                return true;
            }
            if (!Game.isStarted()) {
                player.sendMessage(ChatColor.RED + "The game has not started yet.");
                return true;
            }
            TownMember tosPlayer = Game.getTownMember(player.getName());
            // Dead members are turned away unless Game reports a recent death for them, or their
            // role is Medium (seances need death) or Jester (haunting after execution). Example: a
            // Sheriff who died earlier and is no longer reported as recent gets "You already
            // died.", while a dead Medium goes on.
            if (tosPlayer.isDead() && !Game.hasDiedRecently(tosPlayer) && tosPlayer.getRole() != Role.MEDIUM && tosPlayer.getRole() != Role.JESTER) {
                tosPlayer.sendMessage(ChatColor.GRAY + "You already died.");
                return true;
            }
            // A jailed member can use nothing here, not even help or voting.
            if (tosPlayer.isJailed()) {
                tosPlayer.sendMessage(ChatColor.GRAY + "You cannot do this in jail.");
                return true;
            }
            // Command with a target name
            if (args.length == 2) {
                // "select" is the one entry point for every role's targeted action; the role
                // decides what happens in the switch below.
                if (args[0].equalsIgnoreCase("select")) {
                    // containsTownMember also covers dead members, so failing it means the name is
                    // unknown; a known name that getLivingTownMember returns as null is a dead
                    // one.
                    if (!Game.containsTownMember(args[1])) {
                        tosPlayer.sendMessage(ChatColor.GRAY + "There is nobody by the name " + args[1] + " living in this town.");
                    }
                    else {
                        TownMember target = Game.getLivingTownMember(args[1]);
                        if (target == null) {
                            tosPlayer.sendMessage(ChatColor.GRAY + args[1] + " is already dead.");
                            return true;
                        }
                        // Compared by name, since both sides come from name lookups.
                        if (target.getName().equals(tosPlayer.getName())) {
                            tosPlayer.sendMessage(ChatColor.GRAY + "You cannot select yourself.");
                            return true;
                        }
                        // Who this selection sends into the target's house: the selector, or the
                        // Mafioso who visits for the Godfather.
                        TownMember visitor = tosPlayer.getRole() == Role.GODFATHER && Game.getLivingTownMember(Role.MAFIOSO) != null ? Game.getLivingTownMember(Role.MAFIOSO) : tosPlayer;
                        // Taken before the switch so the Veteran check after it can tell whether
                        // this selection added a new visit; if the visitor was already recorded at
                        // this house, the Veteran does not shoot again.
                        boolean visitedBefore = target.isVisitor(visitor);
                        // Interaction
                        switch (tosPlayer.getRole()) {
                            // The Jailor arrests by day. The stored target is what "execute" reads
                            // at night.
                            case JAILOR :

                                if (Game.isDay()) {
                                    if (tosPlayer.getTarget() != null) {
                                        tosPlayer.sendMessage(ChatColor.GRAY + "You have already selected someone.");
                                        return true;
                                    }
                                    tosPlayer.sendMessage(ChatColor.GREEN + "You decided to arrest " + ChatColor.DARK_GREEN + args[1] + ChatColor.GREEN + " today.");
                                    // A target who is already jailed, or who is a Jailor, is not
                                    // jailed again and gets no visit, yet the target slot is still
                                    // filled, so the day's choice is spent.
                                    if (!target.isJailed() && target.getRole() != Role.JAILOR) {
                                        target.setJailed(true);
                                        target.addVisitor(tosPlayer);
                                    }
                                    tosPlayer.setTarget(target);
                                }
                                else {
                                    tosPlayer.sendMessage(ChatColor.GRAY + "You can only arrest someone at day.");
                                }

                                break;

                            case VIGILANTE :

                                if (Game.isNight()) {
                                    // Role VIGILANTE should come with a Vigilante object; if not,
                                    // false is returned before the cast.
                                    if (!(tosPlayer instanceof Vigilante)) {
                                        return false;
                                    }
                                    Vigilante vigilante = (Vigilante) tosPlayer;
                                    // If it is the first night
                                    if (Game.getNightCount() == 1) {
                                        vigilante.sendMessage(ChatColor.GRAY + "You decided to wait one more day until using your gun.");
                                        return true;
                                    }
                                    // Check if vigilante already selected someone
                                    if (vigilante.getTarget() != null) {
                                        vigilante.sendMessage(ChatColor.GRAY + "You already selected someone.");
                                        return true;
                                    }
                                    // Check if vigilante has enough bullets
                                    if (vigilante.getBullets() == 0) {
                                        vigilante.sendMessage(ChatColor.GRAY + "You have no bullets left.");
                                        return true;
                                    }
                                    // Check if vigilante already shot a town member
                                    if (vigilante.hasKilledTownMember()) {
                                        return true;
                                    }
                                    // Assassinate the target
                                    vigilante.sendMessage(ChatColor.GREEN + "You decided to shoot " + ChatColor.DARK_GREEN + target.getName() + ChatColor.GREEN + ".");
                                    // The confirmation is sent even when the shot fails. If the
                                    // Vigilante is role-blocked or the target is jailed, no death,
                                    // visit or bullet use is recorded, but the target is still
                                    // set, so the night's shot is used up. Example: with 2 bullets
                                    // and an Escort block, the Vigilante still has 2 bullets and
                                    // cannot select again tonight.
                                    if (!vigilante.isRoleBlocked() && !target.isJailed()) {
                                        // Check if the target was a town member
                                        if (target.isTown()) {
                                            vigilante.setKilledTownMember(true);
                                        }
                                        // setPreDead stores the death message and the shooter on
                                        // the target; the message uses the shooter's role name.
                                        target.setPreDead(ChatColor.GREEN + "He was shot by a " + tosPlayer.getRoleName() + ChatColor.GREEN + ".", tosPlayer);
                                        target.addVisitor(tosPlayer);
                                        vigilante.removeBullet();
                                    }
                                    vigilante.setTarget(target);
                                }
                                else {
                                    tosPlayer.sendMessage(ChatColor.GRAY + "You can only use your abilities at night.");
                                }

                                break;

                            case SHERIFF :

                                // Only the visit and the target are recorded; no investigation
                                // result is produced here. A blocked Sheriff or a jailed target
                                // still uses up the night's choice but leaves no visit.
                                if (Game.isNight()) {
                                    if (tosPlayer.getTarget() != null) {
                                        tosPlayer.sendMessage(ChatColor.GRAY + "You already selected someone.");
                                        return true;
                                    }
                                    tosPlayer.sendMessage(ChatColor.GREEN + "You decided to investigate " + ChatColor.DARK_GREEN + target.getName() + ChatColor.GREEN + " tonight.");
                                    if (!tosPlayer.isRoleBlocked() && !target.isJailed()) {
                                        target.addVisitor(tosPlayer);
                                    }
                                    tosPlayer.setTarget(target);
                                }
                                else {
                                    tosPlayer.sendMessage(ChatColor.GRAY + "You can only investigate at night.");
                                }

                                break;

                            case ESCORT :

                                // The Escort chooses by day, so the block is set before night;
                                // night handlers for that target then see isRoleBlocked, and the
                                // Serial Killer reads the Escort back through getRoleBlocker.
                                if (Game.isDay()) {
                                    if (tosPlayer.getTarget() != null) {
                                        tosPlayer.sendMessage(ChatColor.GRAY + "You already selected someone.");
                                        return true;
                                    }
                                    tosPlayer.sendMessage(ChatColor.GREEN + "You decided to distract " + ChatColor.DARK_GREEN + target.getName() + ChatColor.GREEN + " during the next night.");
                                    // Only the target's jail state is checked, not whether the
                                    // Escort is blocked.
                                    if (!target.isJailed()) {
                                        target.addVisitor(tosPlayer);
                                        target.setRoleBlocked(true, tosPlayer);
                                    }
                                    tosPlayer.setTarget(target);
                                }
                                else {
                                    tosPlayer.sendMessage(ChatColor.GRAY + "You need to make your choice at day.");
                                }

                                break;

                            case LOOKOUT :

                                // Same pattern as the Sheriff: a visit is recorded only if the
                                // Lookout is not blocked and the target is not jailed, while the
                                // target is set in every case.
                                if (Game.isNight()) {
                                    if (tosPlayer.getTarget() != null) {
                                        tosPlayer.sendMessage(ChatColor.GRAY + "You already selected a house to observe.");
                                        return true;
                                    }
                                    tosPlayer.sendMessage(ChatColor.GREEN + "You decided to observe " + ChatColor.DARK_GREEN + target.getName() + ChatColor.GREEN + " tonight.");
                                    if (!tosPlayer.isRoleBlocked() && !target.isJailed()) {
                                        target.addVisitor(tosPlayer);
                                    }
                                    tosPlayer.setTarget(target);
                                }
                                else {
                                    tosPlayer.sendMessage(ChatColor.GRAY + "You can only observe houses at night.");
                                }

                                break;

                            case MEDIUM :

                                // The Medium chooses by day and only while dead; the earlier gate
                                // let dead Mediums through for this.
                                if (Game.isNight()) {
                                    tosPlayer.sendMessage(ChatColor.GRAY + "You need to decide at day who you want to speak with.");
                                    return true;
                                }
                                if (!tosPlayer.isDead()) {
                                    tosPlayer.sendMessage(ChatColor.GRAY + "You can hold a seance only after your own death.");
                                    return true;
                                }
                                // Role MEDIUM should come with a Medium object; if not, false is
                                // returned before the cast.
                                if (!(tosPlayer instanceof Medium)) {
                                    return false;
                                }
                                Medium medium = (Medium) tosPlayer;
                                // hasSeanceUsed is only read here. The chosen target is stored
                                // without a visit, so the Veteran check below never fires for a
                                // seance.
                                if (medium.hasSeanceUsed()) {
                                    tosPlayer.sendMessage(ChatColor.GRAY + "You already hold a seance.");
                                    return true;
                                }
                                tosPlayer.setTarget(target);
                                tosPlayer.sendMessage(ChatColor.GREEN + "You decided to speak to " + ChatColor.DARK_GREEN + args[1] + ChatColor.GREEN + ".");

                                break;

                            case SERIALKILLER :

                                // The Serial Killer acts at night; the target slot guards a second
                                // choice in one night.
                                if (Game.isNight()) {
                                    if (tosPlayer.getTarget() != null) {
                                        tosPlayer.sendMessage(ChatColor.GRAY + "You already selected a victim tonight.");
                                        return true;
                                    }
                                    tosPlayer.sendMessage(ChatColor.DARK_AQUA + "You decided to murder " + ChatColor.BLUE + args[1] + ChatColor.DARK_AQUA + " tonight.");
                                    // If the Serial Killer is not blocked but the target is
                                    // jailed, nothing is stored, not even the target, so another
                                    // selection is accepted the same night.
                                    if (!tosPlayer.isRoleBlocked()) {
                                        if (!target.isJailed()) {
                                            tosPlayer.setTarget(target);
                                            target.addVisitor(tosPlayer);
                                            // A Veteran is never recorded as stabbed, but the
                                            // visit is still stored, so the Veteran check below
                                            // can shoot the Serial Killer. Example: the Serial
                                            // Killer selects an alerted Veteran; the Veteran
                                            // survives and the Serial Killer gets the death cause.
                                            if (target.getRole() != Role.VETERAN)
                                                target.setPreDead(ChatColor.GREEN + "He was stabbed by a " + tosPlayer.getRoleName() + ChatColor.GREEN + ".", tosPlayer);
                                        }
                                    }
                                    else {
                                        // When the Serial Killer is role-blocked, the blocker
                                        // becomes its target and is stabbed instead; the original
                                        // target is spared.
                                        tosPlayer.setTarget(tosPlayer.getRoleBlocker());
                                        // Assumes getRoleBlocker is non-null whenever
                                        // isRoleBlocked is true. This path records no visit and
                                        // ignores the blocker's jail state, so the Veteran check
                                        // never fires for it.
                                        tosPlayer.getRoleBlocker().setPreDead(ChatColor.GREEN + "He was stabbed by a " + tosPlayer.getRoleName() + ChatColor.GREEN + ".", tosPlayer);
                                    }
                                }
                                else {
                                    tosPlayer.sendMessage(ChatColor.GRAY + "You need to wait until it gets dark.");
                                }

                                break;

                            case JESTER :

                                // The Jester may haunt only at night after a public execution, and
                                // only once: a set target gives the same "not achieved" reply as
                                // no execution.
                                if (Game.isNight()) {
                                    // Role JESTER should come with a Jester object; if not, false
                                    // is returned before the cast.
                                    if (!(tosPlayer instanceof Jester)) {
                                        return false;
                                    }
                                    Jester jester = (Jester) tosPlayer;
                                    if (!jester.isPubliclyExecuted() || jester.getTarget() != null) {
                                        jester.sendMessage(ChatColor.GRAY + "You have not achieved your goal yet.");
                                        jester.sendMessage(ChatColor.GRAY + "Try to get publicly executed.");
                                        // break, not return, so control reaches the Veteran check,
                                        // which finds no new visit and does nothing.
                                        break;
                                    }
                                    // The haunt skips the jail, role-block and Veteran checks and
                                    // records no visit, so even a jailed or alerted Veteran target
                                    // is marked.
                                    jester.setTarget(target);
                                    target.setPreDead(ChatColor.AQUA + "He was haunted by the jester.", tosPlayer);
                                    tosPlayer.sendMessage(ChatColor.AQUA + "You decided to take revenge on " + target.getName() + ".");
                                }
                                else {
                                    tosPlayer.sendMessage(ChatColor.GRAY + "You can only use your abilities at night.");
                                }

                                break;

                            case GODFATHER :

                                // The Godfather acts at night; his own target slot blocks a second
                                // order whether or not a Mafioso carries it out.
                                if (Game.isNight()) {
                                    if (tosPlayer.getTarget() != null) {
                                        tosPlayer.sendMessage(ChatColor.GRAY + "You already selected a victim tonight.");
                                        return true;
                                    }
                                    tosPlayer.sendMessage(ChatColor.RED + "You decided to let " + ChatColor.DARK_RED + target.getName() + ChatColor.RED + " be killed tonight.");
                                    // While a Mafioso is alive, the Godfather only orders the
                                    // kill. The Mafioso visits and is recorded as the killer.
                                    TownMember mafioso = Game.getLivingTownMember(Role.MAFIOSO);
                                    if (mafioso != null) {
                                        // Only the Mafioso's block and the target's jail state
                                        // matter on this path. Example: a role-blocked Godfather
                                        // with a free Mafioso still gets the kill recorded, with
                                        // the Mafioso as killer.
                                        if (!mafioso.isRoleBlocked() && !target.isJailed()) {
                                            // The Mafioso's own target is set too, matching the
                                            // visit recorded for him.
                                            mafioso.setTarget(target);
                                            target.addVisitor(mafioso);
                                            if (target.getRole() != Role.VETERAN)
                                                target.setPreDead(ChatColor.GREEN + "He was killed by " + ChatColor.RED + "the Mafia" + ChatColor.GREEN + ".", mafioso);
                                        }
                                    } else {
                                        // With no living Mafioso, the Godfather visits himself, so
                                        // his own block and the jail state decide it.
                                        if (!tosPlayer.isRoleBlocked() && !target.isJailed()) {
                                            target.addVisitor(tosPlayer);
                                            if (target.getRole() != Role.VETERAN)
                                                target.setPreDead(ChatColor.GREEN + "He was killed by " + ChatColor.RED + "the Mafia" + ChatColor.GREEN + ".", tosPlayer);
                                        }
                                    }
                                    // Set on both paths, including when the kill was blocked, so
                                    // the order cannot be repeated tonight.
                                    tosPlayer.setTarget(target);
                                }
                                else {
                                    tosPlayer.sendMessage(ChatColor.GRAY + "You can only strike at night.");
                                }

                                break;

                            case FRAMER :

                                // The Framer sets the framed flag on the target; a block or jail
                                // leaves only the target slot filled.
                                if (Game.isNight()) {
                                    if (tosPlayer.getTarget() != null) {
                                        tosPlayer.sendMessage(ChatColor.GRAY + "You already selected a victim.");
                                        return true;
                                    }
                                    tosPlayer.sendMessage(ChatColor.RED + "You decided to frame " + ChatColor.DARK_RED + target.getName() + ChatColor.RED + " tonight.");
                                    if (!tosPlayer.isRoleBlocked() && !target.isJailed()) {
                                        target.setFramed(true);
                                        target.addVisitor(tosPlayer);
                                    }
                                    tosPlayer.setTarget(target);
                                }
                                else {
                                    tosPlayer.sendMessage(ChatColor.GRAY + "You can only use your abilities at night.");
                                }

                                break;

                            case JANITOR :

                                if (Game.isNight()) {
                                    if (tosPlayer.getTarget() != null) {
                                        tosPlayer.sendMessage(ChatColor.GRAY + "You already selected someone tonight.");
                                        return true;
                                    }
                                    tosPlayer.sendMessage(ChatColor.RED + "You decided to obfuscate the identity of " + ChatColor.DARK_RED + target.getName() + ChatColor.RED + " tonight.");
                                    tosPlayer.sendMessage(ChatColor.RED + "If your target dies tonight, nobody will be able to see his role.");
                                    if (!tosPlayer.isRoleBlocked() && !target.isJailed()) {
                                        target.setRoleObfuscated(true);
                                        target.addVisitor(tosPlayer);
                                    }
                                    tosPlayer.setTarget(target);
                                }
                                else {
                                    tosPlayer.sendMessage(ChatColor.GRAY + "You can only use your abilities at night.");
                                }

                                break;

                            // Roles with no case here, such as MAFIOSO, get this reply; since they
                            // add no visit, the Veteran check below does nothing for them.
                            default :
                                tosPlayer.sendMessage(ChatColor.GRAY + "Invalid command.");
                        }
                        // Check if target is on alert and is a Veteran who got a new visitor tonight;
                        // the Escort's day choice is her visit during the next night
                        if (target.getRole() == Role.VETERAN && (Game.isNight() || tosPlayer.getRole() == Role.ESCORT) && !visitedBefore && target.isVisitor(visitor) && target instanceof Veteran) {
                            Veteran veteran = (Veteran) target;
                            if (veteran.isOnAlert()) {
                                // For a Godfather order carried out by a living Mafioso, visitor
                                // is that Mafioso, so he is shot and not the Godfather.
                                visitor.setPreDead(ChatColor.GREEN + "He was shot by a " + target.getRoleName() + ChatColor.GREEN + ".", target);
                                veteran.shotSomeone(true);
                            }
                        }
                    }
                }
                else if (args[0].equalsIgnoreCase("vote")) {
                    // Nominating for trial needs day and the selection window that Game reports.
                    if (Game.isDay()) {
                        // Repeated because dead Mediums and Jesters pass the general gate at the
                        // top.
                        if (tosPlayer.isDead()) {
                            tosPlayer.sendMessage(ChatColor.GRAY + "You already died.");
                            return true;
                        }
                        if (!Game.isSelectTime()) {
                            tosPlayer.sendMessage(ChatColor.GRAY + "You cannot vote against anyone right now.");
                            return true;
                        }
                        if (Game.containsTownMember(args[1])) {
                            TownMember target = Game.getLivingTownMember(args[1]);
                            if (target == null) {
                                tosPlayer.sendMessage(ChatColor.DARK_GRAY + args[1] + ChatColor.GRAY + " is already dead.");
                                return true;
                            }
                            // Only one member can be on trial at a time; nominations stop until
                            // that trial ends.
                            if (Game.isPlayerOnTrial()) {
                                tosPlayer.sendMessage(ChatColor.GRAY + "There is already someone put on trial.");
                                return true;
                            }
                            // Only a repeat vote against the same name is refused; a vote naming
                            // another living member is announced, stored and passed to
                            // addTrialVote.
                            if (!tosPlayer.hasVotedFor(target.getName())) {
                                Game.sendAll(ChatColor.GREEN + tosPlayer.getName() + " voted against " + ChatColor.DARK_GREEN + args[1] + ChatColor.GREEN + ".");
                                tosPlayer.setVotedFor(target.getName());
                                Game.addTrialVote(target);
                            }
                            else {
                                tosPlayer.sendMessage(ChatColor.GRAY + "You already voted against " + ChatColor.DARK_GRAY + target.getName() + ChatColor.GRAY + ".");
                            }

                        }
                        else {
                            tosPlayer.sendMessage(ChatColor.GRAY + "There is nobody by the name " + args[1] + " living in this town.");
                        }

                    }
                    else {
                        tosPlayer.sendMessage(ChatColor.GRAY + "You can only vote at day.");
                    }
                }
                else {
                    tosPlayer.sendMessage(ChatColor.GRAY + "Unknown command.");
                }
            }
            // Command without a target name
            else if (args.length == 1) {
                // Only a Jailor can use "execute"; for anyone else the word falls through to
                // "Unknown command".
                if (args[0].equalsIgnoreCase("execute") && tosPlayer.getRole() == Role.JAILOR) {
                    // The Jailor's target is the member arrested by day under select, so one
                    // arrest feeds one execution.
                    TownMember target = tosPlayer.getTarget();
                    if (target == null) {
                        tosPlayer.sendMessage(ChatColor.GRAY + "You have not arrested anyone yesterday.");
                        return true;
                    }
                    if (Game.isDay()) {
                        tosPlayer.sendMessage(ChatColor.GRAY + "You can only use your abilities at night.");
                        return true;
                    }
                    // Each call toggles the sentence: the first "execute" sets it with the Jailor
                    // as executioner, a second one clears it with a null executioner.
                    if (target.isJailed() && !target.isExecutedByJailor()) {
                        target.setExecutedByJailor(true, tosPlayer);
                        tosPlayer.sendMessage(ChatColor.GRAY + "You decided to execute " + ChatColor.DARK_GRAY + target.getName() + ChatColor.GRAY + ".");
                        target.sendMessage(ChatColor.DARK_GRAY + "The jailor decided to execute you!");
                    }
                    else if (target.isJailed() && target.isExecutedByJailor()) {
                        target.setExecutedByJailor(false, null);
                        tosPlayer.sendMessage(ChatColor.DARK_GRAY + "You changed your mind.");
                        target.sendMessage(ChatColor.DARK_GRAY + "The jailor changed his mind.");
                    }
                    else {
                        // Reached when the arrested member is not jailed, for example another
                        // Jailor, whom the arrest never jails.
                        tosPlayer.sendMessage(ChatColor.GRAY + target.getName() + " is not in jail.");
                    }
                }
                else if (args[0].equalsIgnoreCase("alert")) {
                    // Only a Veteran may alert; other roles get "Invalid command.".
                    if (tosPlayer.getRole() == Role.VETERAN) {
                        if (Game.isDay()) {
                            // Role VETERAN should come with a Veteran object; if not, false is
                            // returned before the cast.
                            if (!(tosPlayer instanceof Veteran)) {
                                return false;
                            }
                            Veteran veteran = (Veteran) tosPlayer;
                            if (veteran.isOnAlert()) {
                                veteran.sendMessage(ChatColor.GRAY + "You are already on alert.");
                                return true;
                            }
                            // A count of 0 blocks the alert; whether setOnAlert lowers the count
                            // is decided inside Veteran.
                            if (veteran.getAlerts() == 0) {
                                veteran.sendMessage(ChatColor.GRAY + "You cannot go on alert anymore.");
                                return true;
                            }
                            // The alert is set by day, so it is already active when night visitors
                            // trigger the Veteran check in select.
                            veteran.setOnAlert();
                            tosPlayer.sendMessage(ChatColor.GREEN + "You decided to go on alert this night.");
                        }
                        else {
                            tosPlayer.sendMessage(ChatColor.GRAY + "You can only use your abilities at day.");
                        }
                    }
                    else {
                        tosPlayer.sendMessage(ChatColor.GRAY + "Invalid command.");
                    }
                }
                else if (args[0].equalsIgnoreCase("help")) {
                    // Help and role info are shown to any member who passed the checks at the top,
                    // dead or alive.
                    tosPlayer.displayHelp();
                }
                else if (args[0].equalsIgnoreCase("role")) {
                    tosPlayer.displayRoleHelp();
                }
                else {
                    tosPlayer.sendMessage(ChatColor.GRAY + "Unknown command.");
                }
            }
            else if (args.length == 3) {
                // The three-argument form is the verdict vote on the member currently on trial.
                if (args[0].equalsIgnoreCase("vote")) {
                    if (tosPlayer.isDead()) {
                        tosPlayer.sendMessage(ChatColor.GRAY + "You already died.");
                        return true;
                    }
                    if (Game.isNight()) {
                        tosPlayer.sendMessage(ChatColor.GRAY + "You can only vote at day.");
                        return true;
                    }
                    // Guilty or innocent votes are only accepted during the voting window that
                    // Game reports, after a nomination has put someone on trial.
                    if (!Game.isVoteTime()) {
                        tosPlayer.sendMessage(ChatColor.GRAY + "You cannot vote right now.");
                        return true;
                    }
                    // The accused cannot vote on their own trial.
                    if (tosPlayer.isOnTrial()) {
                        tosPlayer.sendMessage(ChatColor.GRAY + "You cannot vote while you are on trial!");
                        return true;
                    }
                    if (Game.containsTownMember(args[1])) {
                        TownMember target = Game.getLivingTownMember(args[1]);
                        if (target == null) {
                            tosPlayer.sendMessage(ChatColor.DARK_GRAY + args[1] + ChatColor.GRAY + " is already dead.");
                            return true;
                        }
                        // Each member votes once per trial; Game tracks who has voted.
                        if (Game.hasPlayerVotedPlayerOnTrial(tosPlayer)) {
                            tosPlayer.sendMessage(ChatColor.GRAY + "You already voted.");
                            return true;
                        }
                        // The named member must be the one on trial, so naming any other living
                        // member is refused.
                        if (Game.isPlayerOnTrial(args[1])) {
                            // Accepted forms ignore case: "guilty" or "g", and "innocent", "inno"
                            // or "i"; anything else prints the usage.
                            if (!args[2].equalsIgnoreCase("guilty") && !args[2].equalsIgnoreCase("innocent") && !args[2].equalsIgnoreCase("inno") && !args[2].equalsIgnoreCase("g") && !args[2].equalsIgnoreCase("i")) {
                                tosPlayer.sendMessage(ChatColor.GRAY + "Unknwon command.");
                                tosPlayer.sendMessage(ChatColor.GRAY + "Please vote by typing " + "/t vote <Name> <guilty/innocent>" + ".");
                            }
                            else {
                                // Guilty is passed as -1 and innocent as +1. Example: "/t vote Bob
                                // i" passes +1 for the sender's name.
                                if (args[2].equalsIgnoreCase("guilty") || args[2].equalsIgnoreCase("g"))
                                    Game.votePlayerOnTrial(tosPlayer.getName(), -1);
                                else
                                    Game.votePlayerOnTrial(tosPlayer.getName(), +1);
                                // The broadcast names the voter but not the verdict.
                                Game.sendAll(ChatColor.DARK_GREEN + tosPlayer.getName() + ChatColor.GREEN + " has voted.");
                            }
                        }
                        else {
                            tosPlayer.sendMessage(ChatColor.DARK_GRAY + args[1] + ChatColor.GRAY + " is not on trial.");
                        }
                    }
                    else {
                        tosPlayer.sendMessage(ChatColor.GRAY + "There is nobody by the name " + ChatColor.DARK_GRAY + args[1] + ChatColor.GRAY + " living in this town.");
                    }
                }
                else {
                    tosPlayer.sendMessage(ChatColor.GRAY + "Unknown command.");
                }
            }
            else {
                // Reached for no arguments or more than three.
                tosPlayer.sendMessage(ChatColor.GRAY + "Incorrect command.");
            }
        }

        // Reached after every handled "t" command and for any other command name, so Bukkit shows
        // no usage text.
        return true;
    }
}
