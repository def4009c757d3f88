/*
 * Vigilante role: a town member who shoots a chosen target at night with a limited supply of
 * bullets, starting at three. The night message shows how many remain. The shooting itself happens
 * elsewhere, which spends bullets through removeBullet and raises killedTownMember when a town
 * member was hit. The Vigilante has no day report. Neither bullets nor killedTownMember is reset
 * by the inherited clearTempValues, so both persist across rounds.
 */
package me.heavyrain900.townofsalem.roles;

import me.heavyrain900.townofsalem.Config;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Vigilante extends TownMember {
    /**
     * This role's own help text while default messages are off, set by DataManager.loadMessages.
     */
    protected static String roleMessage = new String("EMPTY ROLE MESSAGE");

    protected int bullets;
    protected boolean killedTownMember;

    public Vigilante(Player player) {
        super(player);
        this.bullets = 3;
        this.killedTownMember = false;
        this.role = Role.VIGILANTE;
        this.roleName = new String(ChatColor.DARK_GREEN + "Vigilante");
        this.town = true;
    }

    public void displayStartMessage() {
        sendMessage(ChatColor.GREEN + "Your role is " + roleName + ChatColor.GREEN + "!");
        sendMessage(ChatColor.GREEN + "You take law in your own hands and shoot evil-doers at night.");
    }

    public void displayNightMessage() {
        // The remaining bullet count is shown each night, before the target is chosen.
        sendMessage(ChatColor.GREEN + "You have " + ChatColor.DARK_GREEN + bullets + ChatColor.GREEN + " bullets left.");
        sendMessage(ChatColor.DARK_GREEN + "/t select <Name>");
    }

    public void displayDayMessage() {
        return;
    }

    public int getBullets() {
        return bullets;
    }

    public boolean hasKilledTownMember() {
        return killedTownMember;
    }

    /**
     * Takes one bullet without checking the count, so callers read getBullets first to know
     * whether any are left.
     */
    public void removeBullet() {
        this.bullets--;
    }

    /**
     * Overwrites the count directly, with no upper or lower bound.
     */
    public void setBullets(int bullets) {
        this.bullets = bullets;
    }

    /**
     * DiscussionPhase reads this flag and marks the Vigilante's suicide for the next day.
     */
    public void setKilledTownMember(boolean killedTown) {
        this.killedTownMember = killedTown;
    }

    @Override
    public void displayRoleHelp() {
        if(Config.useDefaultMessages) {
            sendMessage(ChatColor.GREEN + "-- Your role is " + roleName + ChatColor.GREEN + " --");
            sendMessage(ChatColor.GREEN
                    + "You may select a target at night who you are going to\nshoot.");
            sendMessage(ChatColor.GREEN
                    + "If you kill a fellow town member you will commit suicide\nthe next night.");
            sendMessage(ChatColor.GREEN + "You cannot shoot anyone during the first night.");
            // Shows the bullets still left out of three, the value at the moment help is asked.
            sendMessage(ChatColor.GREEN + "You have " + bullets + "/3 bullets left.");
            sendMessage(ChatColor.GREEN + "In order to select a target at night, type:");
            sendMessage(ChatColor.GREEN + "/t select <name>");
        } else {
            sendMessage(roleMessage);
        }
    }

    public synchronized static void setRoleMessage(String msg) {
        roleMessage = msg;
    }
}
