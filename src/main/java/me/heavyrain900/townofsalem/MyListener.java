/*
 * Bukkit listener that confines town members while a game runs. It freezes or fences their
 * movement, blocks damage and mob targeting, stops block edits, explosions and fire inside the
 * map, marks quitting members as dead, and reroutes their chat. Most handlers first check
 * Game.isStarted or Game.isCreated, then Game.containsTownMember by player name, so players
 * outside the game are left alone. Member chat is cancelled and re-sent through
 * TownMember.sendMessage or the Game broadcasts, chosen by day or night, jail, death and Medium
 * séance state.
 */
package me.heavyrain900.townofsalem;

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
	/*
	 * PlayerMoveEvent Handler
	 */
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent evt) {
		// With custom spawns in use, or with no game running, this handler restricts no movement
		// at all.
		if(Map.usesCustomSpawns() || !Game.isStarted()) {
			
		}
		else {
			if(Game.containsTownMember(evt.getPlayer().getName())) {
				if(Game.getTownMember(evt.getPlayer().getName()).isFreezed()) {
					double xFrom = evt.getFrom().getX();
					double yFrom = evt.getFrom().getY();
					double zFrom = evt.getFrom().getZ();
					
					double xTo = evt.getTo().getX();
					double yTo = evt.getTo().getY();
					double zTo = evt.getTo().getZ();
					
					// Only coordinates are compared, so a frozen player can still turn their head,
					// since look changes also fire move events; (10,64,5) to (10,64,5) with a new
					// yaw passes.
					if(!(xFrom == xTo && yFrom == yTo && zFrom == zTo))
						evt.setCancelled(true);
					
					// Returning here skips the boundary check, so a frozen player is only held in
					// place.
					return;
				}
				// Members may not step out of the map, while non-members, in the else branch, may
				// not step in.
				if(!Map.isInMap(evt.getTo()))
					evt.setCancelled(true);
			}
			else {
				if(Map.isInMap(evt.getTo())) {
					evt.setCancelled(true);
					evt.getPlayer().sendMessage(ChatColor.RED + "You cannot enter the map while a game is running.");
				}
			}
		}
	}
	
	/*
	 * EntityDamageByEntityEvent Handler
	 */
	@EventHandler
	public void onPlayerDamage(EntityDamageByEntityEvent evt) {
		// Every handler checks game state first, so nothing is cancelled between games.
		if(!Game.isStarted())
			return;
		
		// Worlds are matched by name, so damage in any other world is left alone.
		if(!evt.getEntity().getLocation().getWorld().getName().equals(Map.getLocation().getWorld().getName()))
			return;
		
		if(evt.getEntity() instanceof Player) {
			Player player = (Player) evt.getEntity();
			
			if(Game.containsTownMember(player.getName()))
				evt.setCancelled(true);
		}
	}
	
	/*
	 * EntityTargetLivingEntityEvent Handler
	 */
	@EventHandler
	public void onPlayerTarget(EntityTargetLivingEntityEvent evt) {
		if(!Game.isStarted())
			return;
		
		LivingEntity target = evt.getTarget();
		
		if(target instanceof Player) {
			Player targetPlayer = (Player) target;
			
			// Mobs may not target members at all, in any world.
			if(Game.containsTownMember(targetPlayer.getName()))
				evt.setCancelled(true);
		}
	}
	
	/*
	 * ExplosionPrimeEvent Handler
	 */
	@EventHandler
	public void onDecideToExplode(ExplosionPrimeEvent evt) {
		// Explosions and ignition are blocked from game creation on, earlier than block edits,
		// which wait for isStarted.
		if(!Game.isCreated())
			return;
		
		if(Map.isInMap(evt.getEntity().getLocation()))
			evt.setCancelled(true);
	}
	
	/*
	 * BlockBreakEvent handler
	 */
	@EventHandler
	public void onBlockBreak(BlockBreakEvent evt) {
		if(!Game.isStarted())
			return;
		
		if(Game.containsTownMember(evt.getPlayer().getName()))
			evt.setCancelled(true);
	}
	
	/*
	 * BlockPlaceEvent handler
	 */
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent evt) {
		if(!Game.isStarted())
			return;
		
		if(Game.containsTownMember(evt.getPlayer().getName()))
			evt.setCancelled(true);
	}
	
	/*
	 * BlockIgniteEvent handler
	 */
	@EventHandler
	public void onBlockIgnite(BlockIgniteEvent evt) {
		if(!Game.isCreated())
			return;
		
		if(Map.isInMap(evt.getBlock().getLocation()))
			evt.setCancelled(true);
	}
	
	/*
	 * PlayerQuitEvent Handler
	 */
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent evt) {
		if(!Game.isCreated())
			return;
		
		if(Game.containsTownMember(evt.getPlayer().getName())) {
			TownMember member = Game.getTownMember(evt.getPlayer().getName());
			
			// Members who are already dead are ignored. Muting and recording the name mean any
			// later chat from this name is dropped at the muted and left check.
			if(!member.isDead()) {
				member.setPreDead(ChatColor.GREEN + "He appears to have commited suicide.", null);
				member.setMuted(true);
				Game.addPlayerWhoLeft(evt.getPlayer().getName());
			}
		}
	}
	
	/*
	 * AsyncPlayerChatEvent Handler
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void onPlayerChat(AsyncPlayerChatEvent evt) {
		if(!Game.isStarted())
			return;
		
		if(Game.containsTownMember(evt.getPlayer().getName())) {
			// The cancel comes before every return, so member chat never reaches normal chat.
			// LOWEST priority runs this handler before the others.
			evt.setCancelled(true);
			TownMember member = Game.getTownMember(evt.getPlayer().getName());
			
			if(member.isMuted() || Game.hasPlayerLeft(evt.getPlayer().getName()))
				return;
			
			if(Game.isNight()) {
				if(member.isJailed() || member.isDead()) {
					// A jailed member is handled as jailed even when dead. The message goes to the
					// sender and to every living Jailor.
					if(member.isJailed()) {
						member.sendMessage(ChatColor.DARK_GRAY + member.getName() + ": " + ChatColor.GRAY + evt.getMessage());
						
						for(TownMember m : Game.getLivingTownMembers()) {
							if(m != null)
								if(m.getRole() == Role.JAILOR)
									m.sendMessage(ChatColor.DARK_GRAY + member.getName() + ": " + ChatColor.GRAY + evt.getMessage());
						}
					}		
					else {
						// A dead Medium with an unused séance and a set target talks only with
						// that target, and the return skips dead chat.
						if(member.getRole() == Role.MEDIUM && member instanceof Medium) {
							Medium medium = (Medium) member;
							TownMember t = medium.getTarget();
							
							if(!medium.hasSeanceUsed() && t != null) {
								medium.sendMessage(ChatColor.DARK_GRAY + "Medium -> " + t.getName() + ": " + ChatColor.GRAY + evt.getMessage());
								t.sendMessage(ChatColor.DARK_GRAY + "Medium -> " + t.getName() + ": " + ChatColor.GRAY + evt.getMessage());
								return;
							}
						}
						
						// Otherwise the message reaches every dead member, plus any Medium, living
						// or dead.
						for(TownMember m : Game.getTownMembers()) {
							if(m != null)
								if(m.isDead() || m.getRole() == Role.MEDIUM)
									m.sendMessage(ChatColor.DARK_GRAY + member.getName() + ": " + ChatColor.GRAY + evt.getMessage());
						}
					}
				}
				else {
					// At night a living member who is neither jailed nor dead can only talk
					// through a role channel, which the role itself opens.
					member.performNightChat(evt.getMessage());
				}
			}
			else {
				// By day the living speak to everyone, while the dead reach only the dead.
				if(!member.isDead())
					Game.sendAll(ChatColor.DARK_GREEN + member.getName() + ": " + ChatColor.GREEN + evt.getMessage());
				else
					Game.sendAllDead(ChatColor.DARK_GRAY + member.getName() + ": " + ChatColor.GRAY + evt.getMessage());
			}
		}
	}
}
