/*
 * Abstract base for every role, holding one player's game state: name, house, votes, night target,
 * visitors, blockers and status flags. Each subclass sets role, roleName and its faction flag in
 * its constructor and supplies the four display messages. Phase code elsewhere fills the per-round
 * fields through the synchronized setters, then calls clearTempValues to reset them. Dead,
 * freezed, muted, executedByJailor, killedBy, killMessage and distractedBy are not reset there and
 * carry across rounds. Members are looked up and compared by name through Game, not by object
 * identity.
 */
package me.heavyrain900.townofsalem.roles;

import me.heavyrain900.townofsalem.Game;
import me.heavyrain900.townofsalem.House;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public abstract class TownMember {
    // Every role has these
    protected Player player;
    protected String name;
    protected Role role;
    protected String roleName;
    protected House house;

    //vote stuff
    protected int trialVotes;
    protected int votes;
    /**
     * Text describing how this member died, set with the killer by setPreDead.
     */
    protected String killMessage;
    protected TownMember target;
    protected TownMember killedBy;
    protected String votedFor;
    protected TownMember distractedBy;
    

    /**
     * Fixed at 16 slots. Once all 16 are filled, addVisitor returns false and drops any further
     * visitor.
     */
    protected TownMember[] visitedBy;

    // booleans
    protected boolean dead;
    protected boolean jailed;
    protected boolean freezed;
    protected boolean muted;
    protected boolean roleObfuscated;
    protected boolean roleBlocked;
    protected boolean executedByJailor;
    protected boolean framed;

    /**
     * Faction flags stay false here. Each subclass sets the one that applies.
     */
    protected boolean town;
    protected boolean mafia;
    protected boolean neutral;
    protected boolean onTrial;
    protected boolean invisible;

    public TownMember(Player player) {
        trialVotes = 0;
        votes = 0;
        killMessage = null;
        target = null;
        killedBy = null;
        votedFor = null;
        distractedBy = null;

        visitedBy = new TownMember[16];
        dead = false;
        jailed = false;
        freezed = false;
        muted = false;
        roleObfuscated = false;
        roleBlocked = false;
        executedByJailor = false;
        framed = false;
        town = false;
        mafia = false;
        neutral = false;
        onTrial = false;
        invisible = false;

        this.player = player;
        // The name is copied once at creation and is used for all later name comparisons.
        this.name = player.getName();
    }

    public abstract void displayStartMessage();

    public abstract void displayNightMessage();

    public abstract void displayDayMessage();

    public abstract void displayRoleHelp();

    /**
     * Sends a chat message to the player behind this role.
     */
    public void sendMessage(String msg) {
        player.sendMessage(msg);
    }

    public void teleport(Location loc) {
        player.teleport(loc);
    }

    public void kill() {
        // For each other member, a dead one is made visible to this player and a living one stops
        // seeing this player. The dead thus see each other while the living see no dead.
        for (TownMember tm : Game.getTownMembers()) {
            if (tm != null && !tm.getName().equals(name)) {
                if (tm.isDead()) {
                    if (!player.canSee(tm.getPlayer())) {
                        player.showPlayer(tm.getPlayer());
                    }
                } else {
                    if (tm.getPlayer().canSee(player)) {
                        tm.getPlayer().hidePlayer(player);
                    }
                }
            }
        }

        invisible = true;
        // Needs the house to be set first through setHouse, since its day spawn is the teleport
        // target.
        teleport(house.getDaySpawn());

        player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_ATTACK_CRIT, 10, 1);
        player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_HURT, 10, 1);
        player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_DEATH, 10, 1);
        sendMessage(ChatColor.DARK_RED + "You have died.");

        // Set last. Until this line, isDead() still reports the member alive.
        dead = true;
    }

    /**
     * Lists the living members' names joined with ", ", the own name left out when asked. For
     * example, with three living players A, B and C, this gives "A, B, C".
     */
    protected String getLivingPlayerList(boolean ignoreOwnName) {
        StringBuilder sb = new StringBuilder("");
        for (TownMember tm : Game.getTownMembers()) {
            if (tm != null && !tm.isDead() && !(ignoreOwnName && tm.getName().equals(name))) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(tm.getName());
            }
        }
        return sb.toString();
    }

    /**
     * Night chat of a living member who is neither jailed nor dead. Only the roles with a night
     * channel talk; every other role stays silent.
     */
    public void performNightChat(String msg) {
        switch(role) {
            case JAILOR:
                // The jail chat runs only while a target is jailed. Both the Jailor and that
                // target see each line.
                if(target != null) {
                    sendMessage(ChatColor.DARK_GRAY + "Jailor: " + ChatColor.GRAY + msg);
                    target.sendMessage(ChatColor.DARK_GRAY + "Jailor: " + ChatColor.GRAY + msg);
                }
                break;

            case MEDIUM:
                sendMessage(ChatColor.GRAY + "Medium: " + msg);
                // The Medium's line goes to the speaker and to every dead member through Game.
                Game.sendAllDead(ChatColor.GRAY + "Medium: " + msg);
                break;

            case GODFATHER:
            case MAFIOSO:
            case FRAMER:
            case JANITOR:
                for(TownMember m : Game.getTownMembers()) {
                    if(m != null) {
                        // Mafia members see the speaker's role and name. A Spy sees only "Mafia:",
                        // and a Spy who is also mafia gets both lines.
                        if(m.isMafia())
                            m.sendMessage(ChatColor.DARK_RED + "(" + roleName + ChatColor.DARK_RED + ")" + name + ": " + ChatColor.RED + msg);
                        if(m.getRole() == Role.SPY)
                            m.sendMessage(ChatColor.DARK_RED + "Mafia: " + ChatColor.RED + msg);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Records the death in Game's recently-died list with its killer and message but leaves dead
     * false. The actual kill() happens later.
     */
    public void setPreDead(String killMessage, TownMember killer) {
        Game.addDiedRecently(this);
        killedBy = killer;
        this.killMessage = killMessage;
    }

    /**
     * Hides the named member from this player only. An unknown name does nothing.
     */
    public void hide(String name) {
        if (Game.containsTownMember(name)) {
            player.hidePlayer(Game.getTownMember(name).getPlayer());
        }
    }

    /**
     * Resets per-round state, including emptying every visitor slot. The permanent flags listed in
     * the class comment are kept.
     */
    public void clearTempValues() {
        target = null;
        trialVotes = 0;
        votes = 0;
        votedFor = null;
        jailed = false;
        roleObfuscated = false;
        roleBlocked = false;
        framed = false;
        onTrial = false;
        votedFor = null;
        clearVisitors();
    }

    public void clearChat() {
        // Sixteen blank lines push earlier messages up out of the visible chat.
        for (int i = 0; i < 16; i++) {
            sendMessage("");
        }
    }

    /**
     * The comparison is case-sensitive. With no vote cast, votedFor is null and the result is
     * false.
     */
    public boolean hasVotedFor(String name) {
        if(votedFor == null) {
            return false;
        } else if(votedFor.equals(name)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns false when the visitor, matched by name, is already recorded or when no slot is
     * free. Otherwise it takes the first null slot.
     */
    public boolean addVisitor(TownMember visitor) {
        if(isVisitor(visitor)) {
            return false;
        } else {
            for(int i=0;i<visitedBy.length;i++) {
                if(visitedBy[i]==null) {
                    visitedBy[i]=visitor;
                    return true;
                }
            }
        }
        return false;
    }

    public void clearVisitors() {
        for(int i=0;i<visitedBy.length;i++) {
            visitedBy[i]=null;
        }
    }

    public boolean isVisitor(TownMember visitor) {
        for(TownMember vstr : visitedBy) {
            if(vstr!=null) {
                if(vstr.getName().equals(visitor.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The select line is left out for a Spy, and only a Jailor sees the execute command.
     */
    public void displayHelp() {
        sendMessage(ChatColor.GREEN  + "---- " + ChatColor.DARK_GREEN + "Help" + ChatColor.GREEN + " ----");
        sendMessage(ChatColor.DARK_GREEN + "/t vote <name> " + ChatColor.GREEN + ": votes against <name>.");
        sendMessage(ChatColor.DARK_GREEN + "/t vote <name> <guilty/g/innocent/inno>" + ChatColor.GREEN
                + ": votes <name> guilty/innocent.");
        if(role != Role.SPY) {
            sendMessage(ChatColor.DARK_GREEN + "/t select <name> " + ChatColor.GREEN + ": executes your ability on <name>.");
        }
        sendMessage(ChatColor.DARK_GREEN + "/t role" + ChatColor.GREEN + ": displays role based help.");
        if(role == Role.JAILOR) {
            sendMessage(ChatColor.DARK_GREEN + "/t execute " + ChatColor.GREEN + ": executes the player who is in jail.");
        }
    }

    public String getName() {
        return name;
    }

    public Role getRole() {
        return role;
    }

    public boolean isDead() {
        return dead;
    }

    public boolean isJailed() {
        return jailed;
    }

    public String getKillMessage() {
        return killMessage;
    }

    public TownMember getTarget() {
        return target;
    }

    public boolean isFreezed() {
        return freezed;
    }

    public House getHouse() {
        return house;
    }

    public String getRoleName() {
        return roleName;

    }

    public Player getPlayer() {
        return player;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isRoleObfuscated() {
        return roleObfuscated;
    }

    public boolean isExecutedByJailor() {
        return executedByJailor;
    }

    /**
     * Returns the array itself, with null in every unused slot.
     */
    public TownMember[] getVisitors() {
        return visitedBy;
    }

    public TownMember getKiller() {
        return killedBy;
    }

    public boolean isRoleBlocked() {
        return roleBlocked;
    }

    public boolean isFramed() {
        return framed;
    }

    public TownMember getRoleBlocker() {
        return distractedBy;
    }

    public int getVoteAmount() {
        return trialVotes;
    }

    public int getVotes() {
        return votes;
    }

    public boolean isTown() {
        return town;
    }

    public boolean isMafia() {
        return mafia;
    }

    public boolean isNeutral() {
        return neutral;
    }

    public boolean isOnTrial() {
        return onTrial;
    }

    public boolean isInvisible() {
        return invisible;
    }

    public int getTrialVotes() {
        return trialVotes;
    }

    public synchronized void setJailed(boolean jailed) {
        this.jailed = jailed;
    }

    public synchronized void setKillMessage(String msg) {
        this.killMessage = msg;
    }

    public synchronized void setTarget(TownMember target) {
        this.target = target;
    }

    public synchronized void setFreezed(boolean freezed) {
        this.freezed = freezed;
    }

    public synchronized void setHouse(House house) {
        this.house = house;
    }

    public synchronized void setMuted(boolean muted) {
        this.muted = muted;
    }

    public synchronized void setRoleObfuscated(boolean obfuscated) {
        this.roleObfuscated = obfuscated;
    }

    public synchronized void setExecutedByJailor(boolean executed, TownMember killer) {
        this.executedByJailor = executed;
        killedBy = killer;
    }

    /**
     * A null blocker always clears the flag and leaves distractedBy as it was. For example,
     * setRoleBlocked(true, null) ends with roleBlocked false.
     */
    public synchronized void setRoleBlocked(boolean rb, TownMember roleBlocker) {
        if(roleBlocker != null) {
            this.roleBlocked = rb;
            distractedBy = roleBlocker;
        } else {
            roleBlocked = false;
        }
    }

    public synchronized void setFramed(boolean framed) {
        this.framed = framed;
    }

    /**
     * Adds the given amount to votes, a counter kept apart from trialVotes.
     */
    public synchronized void addVote(int vote) {
        this.votes+=vote;
    }

    public synchronized void setOnTrial(boolean trial) {
        this.onTrial = trial;
    }

    public synchronized void setVotedFor(String name) {
        this.votedFor = name;
    }

    public synchronized void setTrialVotes(int votes) {
        this.trialVotes = votes;
    }

    public synchronized void increaseTrialVotes() {
        trialVotes++;
    }
}
