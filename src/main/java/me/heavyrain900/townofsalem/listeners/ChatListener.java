/*
 * Reroutes chat from town members while a game is started so each message reaches only the
 * audience the game state allows. The handler cancels the normal broadcast, then drops messages
 * from members who are muted or recorded as having left. At night, living members who are not
 * jailed use their role's night chat. Jailed members reach themselves and living jailors, and dead
 * members reach the dead and mediums. By day, living speakers reach everyone and dead ones reach
 * only the dead.
 */
package me.heavyrain900.townofsalem.listeners;

import me.heavyrain900.townofsalem.Chat;
import me.heavyrain900.townofsalem.Game;
import me.heavyrain900.townofsalem.Time;
import me.heavyrain900.townofsalem.Town;
import me.heavyrain900.townofsalem.roles.Medium;
import me.heavyrain900.townofsalem.roles.Role;
import me.heavyrain900.townofsalem.roles.TownMember;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {
	
	/**
	 * Lowest priority runs this before other listeners, so the cancellation is in place before
	 * they see the event.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void onPlayerChat(AsyncPlayerChatEvent evt) {
		if(Game.isStarted()) {
			if(Town.containsTownMember(evt.getPlayer().getName())) {
				// Cancelling before the mute and leave checks keeps even silenced text out of
				// normal server chat.
				evt.setCancelled(true);
				TownMember member = Town.getTownMember(evt.getPlayer().getName());
				if(member.isMuted()) {
					return;
				}
				if(Game.hasPlayerLeft(evt.getPlayer().getName())){
					return;
				}
				
				if(Time.isNight()){
					if(!member.isJailed() && !member.isDead()) {
						member.performNightChat(evt.getMessage());
					}
					else {
						if(member.isJailed()) {
							member.sendMessage(ChatColor.DARK_GRAY + member.getName() + ": " + ChatColor.GRAY + evt.getMessage());
							for(TownMember m : Town.getLivingTownMembers()) {
								if(m != null) {
									if(m.getRole() == Role.JAILOR) {
										m.sendMessage(ChatColor.DARK_GRAY + member.getName() + ": " + ChatColor.GRAY + evt.getMessage());
									}
								}
							}
						}
						else { //dead
							// The role check and instanceof test guard the cast; a dead medium
							// with a target and an unused seance talks only to that target, and
							// the return skips dead chat.
							if(member.getRole() == Role.MEDIUM) {
								if(member instanceof Medium) {
									Medium medium = (Medium) member;
									TownMember t = medium.getTarget();
									if(!medium.hasSeanceUsed() && t != null) {
										medium.sendMessage(ChatColor.DARK_GRAY + "Medium -> " + t.getName() + ": " + ChatColor.GRAY + evt.getMessage());
										t.sendMessage(ChatColor.DARK_GRAY + "Medium -> " + t.getName() + ": " + ChatColor.GRAY + evt.getMessage());
										return;
									}
								}
							}
							for(TownMember m : Town.getTownMembers()) {
								if(m != null) {
									// Mediums hear dead chat even while alive, since the test does
									// not require death.
									if(m.isDead() || m.getRole() == Role.MEDIUM) {
										m.sendMessage(ChatColor.DARK_GRAY + member.getName() + ": " + ChatColor.GRAY + evt.getMessage());
									}
								}
							}
						}
					}
				}
				else {
					if(!member.isDead()) {
						Chat.sendAll(ChatColor.DARK_GREEN + member.getName() + ": " + ChatColor.GREEN + evt.getMessage());
					}
					else {
						Chat.sendAllDead(ChatColor.DARK_GRAY + member.getName() + ": " + ChatColor.GRAY + evt.getMessage());
					}
				}
			}
		}
	}
	
}
