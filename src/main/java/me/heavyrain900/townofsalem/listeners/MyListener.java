/*
 * Protects the game map and its players through Bukkit event handlers that read the static Game,
 * Map, Town and Time state. Once a game is created, explosions and ignition inside the map are
 * cancelled. A member who quits while alive is marked pre-dead, muted and recorded as having left.
 * Once a game is started, members cannot break or place blocks, be hurt by entities in the map's
 * world, or be targeted by mobs. Movement keeps members inside the map and outsiders out of it,
 * and chat is routed by day, night, jail and death state.
 */
package me.heavyrain900.townofsalem.listeners;

import me.heavyrain900.townofsalem.Chat;
import me.heavyrain900.townofsalem.Game;
import me.heavyrain900.townofsalem.Map;
import me.heavyrain900.townofsalem.Time;
import me.heavyrain900.townofsalem.Town;
import me.heavyrain900.townofsalem.roles.Medium;
import me.heavyrain900.townofsalem.roles.Role;
import me.heavyrain900.townofsalem.roles.TownMember;

import org.bukkit.ChatColor;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class MyListener implements Listener {

	/**
	 * Movement is limited only while a game runs on a map without custom spawns; otherwise every
	 * move passes.
	 */
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent evt) {
		//If map doesn't use custom spawns and game is started
		if(!Map.usesCustomSpawns() && Game.isStarted()) {		
			if(Town.containsTownMember(evt.getPlayer().getName())) {
				// A frozen member can still turn: only a change of x, y or z cancels, so (10, 64,
				// 5) to (10, 64, 5) with a new yaw passes while a step to (10.2, 64, 5) is undone.
				if(Town.getTownMember(evt.getPlayer().getName()).isFreezed()) {
					double xFrom = evt.getFrom().getX();
					double yFrom = evt.getFrom().getY();
					double zFrom = evt.getFrom().getZ();
					double xTo = evt.getTo().getX();
					double yTo = evt.getTo().getY();
					double zTo = evt.getTo().getZ();
					if(xFrom != xTo || yFrom != yTo || zFrom != zTo) {
						evt.setCancelled(true);
					}
					// Returning skips the bounds check, as a frozen member is not meant to change
					// position.
					return;
				}
				//if player is participant
				if(!Map.isInMap(evt.getTo())) {
					evt.setCancelled(true);
				}
			}
			else {
				// Players who are not members are held out of the map and told why.
				if(Map.isInMap(evt.getTo())) {
					evt.setCancelled(true);
					evt.getPlayer().sendMessage(ChatColor.RED + "You cannot enter the map while a game is running.");
				}
			}
		}
	}
	
	@EventHandler
	public void onPlayerDamage(EntityDamageByEntityEvent evt) {
		if(Game.isStarted()) {
			// Worlds are compared by name, so damage in other worlds is left alone.
			if(evt.getEntity().getLocation().getWorld().getName().equals(Map.getLocation().getWorld().getName())) { //If entity is in same world as game
				if(evt.getEntity() instanceof Player) {
					Player player = (Player) evt.getEntity();
					if(Town.containsTownMember(player.getName())) {
						// Cancelled whatever the damager is, including other members.
						evt.setCancelled(true);
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onPlayerTarget(EntityTargetLivingEntityEvent evt) {
		// Unlike damage, mob targeting is blocked in any world.
		if(Game.isStarted()) {
				LivingEntity target = evt.getTarget();
				if(target instanceof Player) {
					Player player = (Player) target;
					if(Town.containsTownMember(player.getName())) {
						evt.setCancelled(true);
					}
				}
		}
	}
	
	@EventHandler
	public void onDecideToExplode(ExplosionPrimeEvent evt) {
		// Gated on isCreated rather than isStarted, and on where the exploding entity is rather
		// than who set it off.
		if(Game.isCreated()) {
			if(Map.isInMap(evt.getEntity().getLocation())) {
				evt.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	public void onBlockBreak(BlockBreakEvent evt) {
		if(Game.isStarted()) {
			if(Town.containsTownMember(evt.getPlayer().getName())) {
				evt.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent evt) {
		if(Game.isStarted()) {
			if(Town.containsTownMember(evt.getPlayer().getName())) {
				evt.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	public void onBlockIgnite(BlockIgniteEvent evt) {
		// Any ignition source inside the map is cancelled under the same creation gate.
		if(Game.isCreated()) {
			if(Map.isInMap(evt.getBlock().getLocation())) {
				evt.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent evt) {
		if(Game.isCreated()) {
			if(Town.containsTownMember(evt.getPlayer().getName())) {
				TownMember member = Town.getTownMember(evt.getPlayer().getName());
				// Only living members are handled. The suicide message with a null second
				// argument, muting, and the left-player record together make the chat handler drop
				// anything further under that name.
				if(!member.isDead()) {
					member.setPreDead(ChatColor.GREEN + "He appears to have commited suicide.", null);
					member.setMuted(true);
					Game.addPlayerWhoLeft(evt.getPlayer().getName());
				}
			}
		}
	}
	
	/**
	 * Lowest priority lets the cancellation happen before later listeners handle the message.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void onPlayerChat(AsyncPlayerChatEvent evt) {
		if(Game.isStarted()) {
			if(Town.containsTownMember(evt.getPlayer().getName())) {
				// Cancelling first means text from muted or departed members is swallowed rather
				// than reaching public chat.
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
						// Living, free members hand the message to their role, as in ChatListener.
						member.performNightChat(evt.getMessage());
					}
					else {
						// A jailed member is heard only by themselves and living jailors.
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
						else { //i.e. if he's dead
							// A dead medium whose seance is unused and whose target is set speaks
							// privately to that target, and the return keeps the message out of
							// dead chat.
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
									if(m.isDead() || m.getRole() == Role.MEDIUM) {
										m.sendMessage(ChatColor.DARK_GRAY + member.getName() + ": " + ChatColor.GRAY + evt.getMessage());
									}
								}
							}
						}
					}
				}
				else {
					// By day, living members reach everyone, while the dead reach only the dead.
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
