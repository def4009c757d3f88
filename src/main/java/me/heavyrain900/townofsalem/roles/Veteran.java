/*
 * Veteran role: a town member who may go on alert on up to three nights and then shoots anyone who
 * visits. Its alert count persists all game, while the on-alert and shot flags last one round. The
 * clearTempValues override clears them after the base reset. displayDayMessage reports the
 * remaining alerts and, if shotSomeone is still set, the night's shooting. It therefore has to run
 * before the reset to show it.
 */
package me.heavyrain900.townofsalem.roles;

import me.heavyrain900.townofsalem.Config;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Veteran extends TownMember {
    /**
     * This role's own help text while default messages are off, set by DataManager.loadMessages.
     */
    protected static String roleMessage = new String("EMPTY ROLE MESSAGE");

    // how many times can he use that ability?
    protected int alerts = 3;

    // boolean if he gonna be on alert
    protected boolean onAlert = false;

    // did he shoot soemone
    protected boolean shotSomeone = false;

    public Veteran(Player player) {
        super(player);
        this.town = true;
        this.role = Role.VETERAN;
        this.roleName = new String(ChatColor.DARK_GREEN + "Veteran");
    }

    @Override
    public void displayStartMessage() {
        sendMessage(ChatColor.GREEN + "Your role is " + roleName + ChatColor.GREEN + "!");
        sendMessage(ChatColor.GREEN + "You are a paranoid war hero who shoots anyone\nwho visits him.");

    }

    @Override
    public void displayNightMessage() {
        return;
    }

    @Override
    public void clearTempValues() {
        // The base reset runs first, then the Veteran's own round flags are cleared.
        super.clearTempValues();
        onAlert = false;
        shotSomeone = false;
    }

    @Override
    public void displayDayMessage() {
        sendMessage(ChatColor.GREEN + "You may decide whether you want to go on alert next night.");
        sendMessage(ChatColor.GREEN + "You can still use your ability " + alerts + " times.");
        sendMessage(ChatColor.DARK_GREEN + "/t alert");
        if (shotSomeone) {
            sendMessage("");
            sendMessage(ChatColor.GREEN + "Someone tried to break into your house.");
            sendMessage(ChatColor.GREEN + "You shot the intruder.");
        }
    }

    public boolean isOnAlert() {
        return onAlert;
    }

    public boolean hasShotSomeone() {
        return shotSomeone;
    }

    public int getAlerts() {
        return alerts;
    }

    /**
     * Takes an alert only while any remain. For example, with alerts at 1, one call sets onAlert
     * and leaves alerts at 0, and a later call changes nothing.
     */
    public void setOnAlert() {
        if (alerts != 0) {
            onAlert = true;
            alerts--;
        }
    }

    public void shotSomeone(boolean shot) {
        shotSomeone = shot;
    }

    @Override
    public void displayRoleHelp() {
        if(Config.useDefaultMessages) {
        sendMessage(ChatColor.GREEN + "-- Your role is " + roleName + ChatColor.GREEN + " --");
        // Shows the alerts still left out of three, the count read at the moment help is asked.
        sendMessage(ChatColor.GREEN + "You can go on alert " + alerts + "/3 times.");
        sendMessage(ChatColor.GREEN + "When you are on alert you will shoot everyone who tries\nto visit you at night.");
        sendMessage(ChatColor.GREEN + "In order to go on alert the next night, type:");
        sendMessage(ChatColor.GREEN + "/t alert");
        } else {
            sendMessage(roleMessage);
        }
    }

    public synchronized static void setRoleMessage(String msg) {
        roleMessage = msg;
    }
}
