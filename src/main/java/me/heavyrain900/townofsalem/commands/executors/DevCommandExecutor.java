/*
 * Handles the /tdev developer command, which does nothing unless Config.devMode is on and only
 * accepts players as senders. With one argument, the result depends on game state. While a game is
 * created but not yet started, a role name enrols the sender as a town member with that role, and
 * the maintenance words clearmonsters and rolelist also work. In any other state, diagnostic words
 * print houses, players, time and per-player state. Two-argument forms act on a named house,
 * member or player. The public static superVisor and determineWinner fields are the state this
 * executor exposes to other code.
 */
package me.heavyrain900.townofsalem.commands.executors;

import me.heavyrain900.townofsalem.Config;
import me.heavyrain900.townofsalem.Game;
import me.heavyrain900.townofsalem.House;
import me.heavyrain900.townofsalem.Map;
import me.heavyrain900.townofsalem.PlayerToTownMemberConverter;
import me.heavyrain900.townofsalem.Time;
import me.heavyrain900.townofsalem.Town;
import me.heavyrain900.townofsalem.TownOfSalem;
import me.heavyrain900.townofsalem.roles.Role;
import me.heavyrain900.townofsalem.roles.TownMember;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DevCommandExecutor implements CommandExecutor {
	
	private TownOfSalem plugin;
	/**
	 * Copied once in the constructor, so if TownOfSalem.PREFIX is later reassigned, this executor
	 * keeps the value it had then.
	 */
	private String prefix;
	
	/**
	 * The last player who ran /tdev supervisor; it is null until then and is never cleared in this
	 * class.
	 */
	public static Player superVisor = null;
	/**
	 * Starts true and is changed only by /tdev detwinner with exactly true or false (any case);
	 * any other second argument leaves it as it was.
	 */
	public static boolean determineWinner = true;
	
	public DevCommandExecutor(TownOfSalem instance) {
		plugin = instance;
		prefix = TownOfSalem.PREFIX;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	
		// Returning true tells Bukkit the command was handled, so with dev mode off the command is
		// silently ignored rather than showing its usage text.
		if(Config.devMode == false)
			return true;
	
		// Returning false for the console or other non-player senders makes Bukkit print the
		// command's usage message.
		if(!(sender instanceof Player))
			return false;
		
		Player player = (Player) sender;
		
		// Compares the registered command name rather than the typed label, so aliases reach the
		// same code; any other command name falls through to the final return true.
		if(cmd.getName().equalsIgnoreCase("tdev")) {
			if(args.length == 1) {
				
				// The lobby state (created, not started) selects a different set of
				// single-argument words. For example, /tdev list typed in the lobby ends at
				// "Illegal argument: list", and /tdev jailor outside the lobby produces no reply
				// at all.
				if(Game.isCreated() && !Game.isStarted()) {
					// Built for the sender before the argument is inspected, so it is created even
					// for clearmonsters, rolelist or unknown words.
					PlayerToTownMemberConverter converter = new PlayerToTownMemberConverter(player);
					
					/*
					 * Adding jailor
					 */
					if(args[0].equalsIgnoreCase("jailor") && !Town.containsTownMember(player.getName())) {
						// Only the jailor branch checks membership. If the sender is already a
						// member, the condition is false and matching continues down the chain.
						// Since "jailor" equals no later word, the reply is "Illegal argument:
						// jailor".
						Town.addTownMember(converter.convert(Role.JAILOR));
						// Every role branch pairs addTownMember with increasePlayerAmount, so the
						// Game count grows by one per enrolment.
						Game.increasePlayerAmount();
						player.sendMessage(ChatColor.GRAY + prefix + "Role set.");
						
					} else if(args[0].equalsIgnoreCase("serialkiller")) {
						Town.addTownMember(converter.convert(Role.SERIALKILLER));
						Game.increasePlayerAmount();
						player.sendMessage(ChatColor.GRAY + prefix + "Role set.");
						
					} else if(args[0].equalsIgnoreCase("godfather")) {
						Town.addTownMember(converter.convert(Role.GODFATHER));
						Game.increasePlayerAmount();
						player.sendMessage(ChatColor.GRAY + prefix + "Role set.");
						
					} else if(args[0].equalsIgnoreCase("framer")) {
						Town.addTownMember(converter.convert(Role.FRAMER));
						Game.increasePlayerAmount();
						player.sendMessage(ChatColor.GRAY + prefix + "Role set.");
						
					} else if(args[0].equalsIgnoreCase("janitor")) {
						Town.addTownMember(converter.convert(Role.JANITOR));
						Game.increasePlayerAmount();
						player.sendMessage(ChatColor.GRAY + prefix + "Role set.");
						
					} else if(args[0].equalsIgnoreCase("spy")) {
						Town.addTownMember(converter.convert(Role.SPY));
						Game.increasePlayerAmount();
						player.sendMessage(ChatColor.GRAY + prefix + "Role set.");
						
					} else if(args[0].equalsIgnoreCase("sheriff")) {
						Town.addTownMember(converter.convert(Role.SHERIFF));
						Game.increasePlayerAmount();
						player.sendMessage(ChatColor.GRAY + prefix + "Role set.");
						
					} else if(args[0].equalsIgnoreCase("lookout")) {
						Town.addTownMember(converter.convert(Role.LOOKOUT));
						Game.increasePlayerAmount();
						player.sendMessage(ChatColor.GRAY + prefix + "Role set.");
						
					} else if(args[0].equalsIgnoreCase("escort")) {
						Town.addTownMember(converter.convert(Role.ESCORT));
						Game.increasePlayerAmount();
						player.sendMessage(ChatColor.GRAY + prefix + "Role set.");
						
					} else if(args[0].equalsIgnoreCase("medium")) {
						Town.addTownMember(converter.convert(Role.MEDIUM));
						Game.increasePlayerAmount();
						player.sendMessage(ChatColor.GRAY + prefix + "Role set.");
						
					} else if(args[0].equalsIgnoreCase("veteran")) {
						Town.addTownMember(converter.convert(Role.VETERAN));
						Game.increasePlayerAmount();
						player.sendMessage(ChatColor.GRAY + prefix + "Role set.");
					} else if(args[0].equalsIgnoreCase("jester")) {
						Town.addTownMember(converter.convert(Role.JESTER));
						Game.increasePlayerAmount();
						player.sendMessage(ChatColor.GRAY + prefix + "Role set.");
					} else if(args[0].equalsIgnoreCase("vigilante")) {
						Town.addTownMember(converter.convert(Role.VIGILANTE));
						Game.increasePlayerAmount();
						player.sendMessage(ChatColor.GRAY + prefix + "Role set.");
					} else if(args[0].equalsIgnoreCase("mafioso")) {
						Town.addTownMember(converter.convert(Role.MAFIOSO));
						Game.increasePlayerAmount();
						player.sendMessage(ChatColor.GRAY + prefix + "Role set.");
					
					} else if(args[0].equalsIgnoreCase("clearmonsters")) {
						// Available only in the lobby state, like the role words.
						Map.clearMonsters();
						player.sendMessage(ChatColor.GRAY + prefix + "Cleared map of monsters.");
					
					} else if(args[0].equalsIgnoreCase("rolelist")) {
						player.sendMessage(prefix + "RoleList:");
						// Config.roleList may hold null slots; they are printed as the text "null"
						// so the slot positions stay visible.
						for(Role role : Config.roleList) {
							if(role != null)
								player.sendMessage(role.toString());
							else
								player.sendMessage("null");
						}
						return true;
					
					} else {
						// Reached for any single word that is neither a role nor a lobby
						// maintenance word.
						player.sendMessage(ChatColor.DARK_RED + prefix + ChatColor.RED + "Illegal argument: " + args[0]);
					}
					
				} else {
					// These checks are separate ifs, not an else-if chain, but the compared words
					// all differ, so at most one matches. An unknown word gets no reply in this
					// state.
					if(args[0].equalsIgnoreCase("list")) {
						player.sendMessage(ChatColor.GRAY + prefix + "Dev-Commands:");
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
						player.sendMessage("/tdev time");
					}
					
					if(args[0].equalsIgnoreCase("listhouses")) {
						for(House h : House.getHouseList()) {
							player.sendMessage(prefix + h.getID());
						}
					}
					
					if(args[0].equalsIgnoreCase("supervisor")) {
						superVisor = player;
						player.sendMessage(prefix + "You are now supervisor.");
					}
					
					// Not shown in the help list. It answers only if the sender is a town member,
					// and null visitor slots are skipped.
					if(args[0].equalsIgnoreCase("listvisitors")) {
						if(Town.containsTownMember(player.getName())) {
							TownMember member = Town.getTownMember(player.getName());
							
							player.sendMessage(prefix + "Your recent visitors:");
							for(TownMember m : member.getVisitors()) {
								if(m != null)
									player.sendMessage(prefix + m.getName() + " (" + m.getRoleName() + ChatColor.WHITE + ")");
							}
						}
					}
					
					// Prints the living, dead and diedRecently lists in that order, showing null
					// entries as NULL so gaps in the lists can be seen.
					if(args[0].equalsIgnoreCase("listplayers")) {
						player.sendMessage(prefix + "townmembers:");
						for(TownMember member : Town.getTownMembers()) {
							if(member == null)
								player.sendMessage("NULL");
							else
								player.sendMessage(member.getName());
						}
						
						player.sendMessage(prefix + "townmembers_dead:");
						for(TownMember member : Town.getDeadTownMembers()) {
							if(member == null)
								player.sendMessage("NULL");
							else
								player.sendMessage(member.getName());
						}
						
						player.sendMessage(prefix + "diedRecently:");
						for(TownMember member : Town.getDiedRecently()) {
							if(member == null)
								player.sendMessage("NULL");
							else
								player.sendMessage(member.getName());
						}
					}
					
					if(args[0].equalsIgnoreCase("inmap")) {
						// Reports the boolean from Map.isInMap for the sender's current location.
						player.sendMessage(prefix + "Are you in map: " + Map.isInMap(player.getLocation()));
					}
					
					if(args[0].equalsIgnoreCase("time")) {
						player.sendMessage(prefix + "Time info:");
						player.sendMessage("getDayCount() : " + Time.getDayCount());
						player.sendMessage("getNightCount() : " + Time.getNightCount());
						player.sendMessage("isDay() : " + Time.isDay());
						player.sendMessage("isFirstDay() : " + Time.isFirstDay());
						player.sendMessage("isNight() : " + Time.isNight());
						player.sendMessage("getPhasesAmount() : " + Time.getPhasesAmount());
						player.sendMessage("Phases: " + Time.getPhasesList());
					}
					
					if(args[0].equalsIgnoreCase("ingameinfo")) {
						// Outside a started game, this word gives no reply. Inside one, a
						// non-member gets an error, and a member gets output sent through
						// TownMember.sendMessage.
						if(Game.isStarted()) {
							if(Town.containsTownMember(player.getName())) {
								TownMember tosPlayer = Town.getTownMember(player.getName());
								tosPlayer.sendMessage(prefix + "-- Ingame info --");
								tosPlayer.sendMessage("Role: " + tosPlayer.getRoleName());
								tosPlayer.sendMessage("Role obfuscated: " + tosPlayer.isRoleObfuscated());
								tosPlayer.sendMessage("Role blocked: " + tosPlayer.isRoleBlocked());
								tosPlayer.sendMessage("Dead: " + tosPlayer.isDead());
								tosPlayer.sendMessage("Executed: " + tosPlayer.isExecutedByJailor());
								tosPlayer.sendMessage("Freezed: " + tosPlayer.isFreezed());
								tosPlayer.sendMessage("Muted: " + tosPlayer.isMuted());
								tosPlayer.sendMessage("Jailed: " + tosPlayer.isJailed());
								tosPlayer.sendMessage("Framed: " + tosPlayer.isFramed());
								// Target and killer are printed by name only when set; otherwise
								// the literal "null" is shown.
								if(tosPlayer.getTarget() != null)
									tosPlayer.sendMessage("Target: " + tosPlayer.getTarget().getName());
								else
									tosPlayer.sendMessage("Target: null");
								tosPlayer.sendMessage("House ID: " + tosPlayer.getHouse().getID());
								if(tosPlayer.getKiller() != null)
									tosPlayer.sendMessage("Killer: " + tosPlayer.getKiller().getName());
								else
									tosPlayer.sendMessage("Killer: null");
								tosPlayer.sendMessage("Visited by:");
								// Null visitor slots are skipped, so only actual visitors are
								// listed.
								for(TownMember visitor : tosPlayer.getVisitors()) {
									if(visitor != null) {
										tosPlayer.sendMessage("- " + visitor.getName());
									}
								}
								return true;
							} else {
								player.sendMessage(ChatColor.DARK_RED + prefix + "You are not participating in a game.");
							}
						}
					}
				}
			} else if(args.length == 2) {
				/*
				 * /tdev tphouse [id]
				 */
				if(args[0].equalsIgnoreCase("tphouse")) {
					if(args.length == 2) {
						// The raw second argument is used as the house id; a lookup result of null
						// produces the "does not exist" reply.
						House h = House.getHouse(args[1]);
						if(h != null) {
							Location loc = h.getDaySpawn();
							// Pitch and yaw are set to 0 on the day-spawn location before
							// teleporting, so the player always arrives facing the same fixed
							// direction.
							loc.setPitch(0);
							loc.setYaw(0);
							player.teleport(loc);
							player.sendMessage(prefix + "You have been teleported to a House (daySpawn) (pitch and yaw == 0)");
						} else
							player.sendMessage(prefix + "House '" + args[1] + "' does not exist.");
					}
				/*
				 * /tdev kill [townmember]
				 */
				} else if(args[0].equalsIgnoreCase("kill")) {
					// Nothing is sent if the name is not a town member. Existing members are then
					// looked up among the living, and a null result is reported as missing or
					// already dead.
					if(args.length == 2 && Town.containsTownMember(args[1])) {
						TownMember target = Town.getLivingTownMember(args[1]);
						if(target == null)
							player.sendMessage(prefix + "The player " + args[1] + " does not exist or he is dead already.");
						else {
							// The killer passed is the sender's own living-member entry, found by
							// the same lookup used for the target.
							target.setPreDead(ChatColor.GREEN + "He died for unknown reason.", Town.getLivingTownMember(player.getName()));
							player.sendMessage(ChatColor.GRAY + prefix + "You decided to kill " + args[1] + ".");
						}
					}
				/*
				 * /tdev mute [townmember]
				 */
				} else if(args[0].equalsIgnoreCase("mute")) {
					// Toggles the mute flag. Running the command twice on the same member restores
					// the original state, and each run reports the new value.
					if(args.length == 2 && Town.containsTownMember(args[1])) {
						TownMember target = Town.getTownMember(args[1]);
						if(target.isMuted()) {
							target.setMuted(false);
							player.sendMessage(ChatColor.GRAY + prefix + "Set " + args[1] + " muted: false");
						} else {
							target.setMuted(true);
							player.sendMessage(ChatColor.GRAY + prefix + "Set " + args[1] + " muted: true");
						}
					}
				/*
				 * /tdev remove [townmember]
				 */
				} else if(args[0].equalsIgnoreCase("remove")) {
					// Prints the member list before and after the removal so the effect can be
					// checked. A name that is not a town member produces no reply.
					if(Town.containsTownMember(args[1])) {
						player.sendMessage(prefix + "List of all townmembers:");
						for(TownMember m : Town.getTownMembers()) {
							if(m != null)
								player.sendMessage(m.getName());
						}
						
						Town.removeTownMember(Town.getTownMember(args[1]));
						
						player.sendMessage(prefix + "Changed list:");
						for(TownMember m : Town.getTownMembers()) {
							if(m != null)
								player.sendMessage(m.getName());
						}
						return true;
					}
				/*
				 * /tdev removeDR [townmember]
				 */
				} else if(args[0].equalsIgnoreCase("removeDR")) {
					// Membership is checked against the town members, not the diedRecently list.
					// The entry to remove is taken from Town.getTownMember, and both versions of
					// diedRecently are printed.
					if(Town.containsTownMember(args[1])) {
						player.sendMessage(prefix + "List of diedRecently:");
						for(TownMember m : Town.getDiedRecently()) {
							if(m != null)
								player.sendMessage(m.getName());
						}
						
						Town.removeDiedRecently(Town.getTownMember(args[1]));
						
						player.sendMessage(prefix + "Changed list:");
						for(TownMember m : Town.getDiedRecently()) {
							if(m != null)
								player.sendMessage(m.getName());
						}
						return true;
					}
				/*
				 * /tdev permission [permission]
				 */
				} else if(args[0].equalsIgnoreCase("permission")) {
					// Checks the sender's own permissions, not those of another player.
					if(player.hasPermission(args[1])) {
						player.sendMessage(prefix + "Permission " + args[1] + " : true");
					} else {
						player.sendMessage(prefix + "Permission " + args[1] + " : false");
					}
				/*
				 * /tdev hidefrom [player]
				 */
				} else if(args[0].equalsIgnoreCase("hidefrom")) {
					// A null result from the name lookup means no matching online player, which is
					// reported in red.
					Player target = Bukkit.getPlayer(args[1]);
					if(target != null) {
						// The canSee check means hiding only happens, and only reports success,
						// when the target could still see the sender.
						if(target.canSee(player)) {
							target.hidePlayer(player);
							player.sendMessage(ChatColor.GREEN + args[1] + " is not able to see you anymore.");
						} else
							player.sendMessage("You are already hidden from " + args[1]);
					} else
						player.sendMessage(ChatColor.RED + "Player not found: " + args[1]);
				/*
				 * /tdev showto [player]
				 */
				} else if(args[0].equalsIgnoreCase("showto")) {
					Player target = Bukkit.getPlayer(args[1]);
					if(target != null) {
						// The mirror of hidefrom: showPlayer is called only while the target
						// cannot see the sender.
						if(!target.canSee(player)) {
							target.showPlayer(player);
							player.sendMessage(ChatColor.GREEN + args[1] + " is now able to see you again.");
						} else
							player.sendMessage("You are already beeing shown to " + args[1]);
					} else
						player.sendMessage(ChatColor.RED + "Player not found: " + args[1]);
				/*
				 * /tdev detwinner [true/false]
				 */
				} else if(args[0].equalsIgnoreCase("detwinner")) {
					// Matching is case-insensitive, so True or FALSE also work.
					if(args[1].equalsIgnoreCase("true")) {
						determineWinner = true;
						player.sendMessage(ChatColor.GRAY + prefix + "Determine winner: true");
					} else if(args[1].equalsIgnoreCase("false")) {
						determineWinner = false;
						player.sendMessage(ChatColor.GRAY + prefix + "Determine winner: false");
					}
				}
			} else
				player.sendMessage(ChatColor.DARK_RED + prefix + ChatColor.RED + "Illegal amount of arguments: " + args.length);
		}
		// Every path that gets past the sender check returns true, including unknown commands and
		// wrong argument counts, so Bukkit never shows its usage text for them.
		return true;
	}
}
