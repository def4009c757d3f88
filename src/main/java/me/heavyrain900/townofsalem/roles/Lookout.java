/*
 * Lookout role: a town member who picks a house to watch at night and is told next day who visited
 * it. displayDayMessage reads the inherited target's visitors, drops nulls and the Lookout itself
 * by name, and joins the rest into one sentence. Nothing is sent if no target was set or no other
 * visitor remains.
 */
package me.heavyrain900.townofsalem.roles;

import java.util.ArrayList;

import me.heavyrain900.townofsalem.Config;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Lookout extends TownMember {
	/**
	 * This role's own help text while default messages are off, set by DataManager.loadMessages.
	 */
	protected static String roleMessage = new String("EMPTY ROLE MESSAGE");

	public Lookout(Player p) {
		super(p);
		town = true;
		role = Role.LOOKOUT;
		roleName = new String(ChatColor.DARK_GREEN+"Lookout");
	}

	@Override
	public void displayStartMessage() {
		sendMessage(ChatColor.GREEN+"Your role is "+roleName+ChatColor.GREEN+"!");
		sendMessage(ChatColor.GREEN+"You observe the houses of the town so you can see\nwho visits them.");
	}

	@Override
	public void displayNightMessage() {
		sendMessage(ChatColor.GREEN+"You may select someone to observe.\n'"+ChatColor.DARK_GREEN+"/t select <name>"+ChatColor.GREEN+"'");
		sendMessage(ChatColor.GRAY+"Available town members: "+this.getLivingPlayerList(true));
	}

	@Override
	public void displayDayMessage() {
		if(target != null){
			ArrayList<TownMember> tm = new ArrayList<TownMember>();
			// The target's visitors, without the Lookout's own visit.
			for(TownMember visitor : target.getVisitors()){
				if(visitor != null && !visitor.getName().equals(name))
					tm.add(visitor);
			}
			StringBuilder sb = new StringBuilder();
			boolean existVisitors = false;
			// Names are joined with commas, and "and " goes before the last name only when earlier
			// names exist. One visitor gives "A", two give "A, and B", and three give "A, B, and
			// C".
			for(int i = 0; i < tm.size();i++){
				if(i != tm.size() - 1){
					sb.append(tm.get(i).getName()+", ");
					existVisitors = true;
				}
				else{
					if(existVisitors == false)
						sb.append(tm.get(i).getName());
					else
						sb.append("and "+tm.get(i).getName());
					// This is also set when there is a single visitor, so the message below is
					// still sent for one name.
					existVisitors = true;
				}
			}
			if(existVisitors){
				String visitorNames = sb.toString();
				sendMessage(ChatColor.DARK_GREEN+target.getName()+ChatColor.GREEN+" was visited by "+ChatColor.DARK_GREEN+visitorNames+ChatColor.GREEN+".");
			}
		}
	}

	@Override
	public void displayRoleHelp() {
		if(Config.useDefaultMessages){
		sendMessage(ChatColor.GREEN+"-- Your role is "+roleName+ChatColor.GREEN+" --");
		sendMessage(ChatColor.GREEN+"You can select a town member at night in oder to see\nall the town members who visit him.");
		sendMessage(ChatColor.GREEN+"In order to select a target at night, type:");
		sendMessage(ChatColor.GREEN+"/t select <name>");
	}
		else{
			sendMessage(roleMessage);
		}
	}

	/**
	 * This is static and locks on the Lookout class. It sets the help text shared by every
	 * Lookout.
	 */
	public synchronized static void setRoleMessage(String msg) {
		roleMessage = msg;
	}
}
