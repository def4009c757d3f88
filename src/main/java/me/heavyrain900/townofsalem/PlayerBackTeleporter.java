package me.heavyrain900.townofsalem;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerBackTeleporter{

	
	//######################## Variables ###############################
	
	//Final variables
	private static final String TELEPORTED_MSG = ChatColor.GREEN + "You have been teleported to "
			+ "your previous location.";
	
	//Instance variables
	private HashMap<Player, Location> playerToLocation;
	private boolean useMessages = true;

	
	//########################### Methods ##############################

	//Stores the current location of every given player.
	public PlayerBackTeleporter(Player[] players){
		// Players are keys, and a null value marks one who has already been sent back.
		playerToLocation = new HashMap<>(16);
		
		for(Player player : players){
			// Null entries in the given array are skipped, so every key is non-null.
			if(player == null) continue;
			
			playerToLocation.put(player, player.getLocation());
		}
	}
	
	
	//This method teleports the given player to their former location.
	//They are teleported when this class has them in its map.
	//This method does also set the location to null in the map so that the player is not teleported back twice.
	public void teleportPlayerToFormerLocation(Player player){
		
		for(Player p : playerToLocation.keySet()){
			// Matching is by name rather than by key identity, so another Player object with the
			// same name also matches.
			if(!p.getName().equals(player.getName()))
				continue;	
				
			Location loc = playerToLocation.get(p);
				
			if(loc != null){
				teleport(p, loc);
				
				// Replacing a value for an existing key while iterating the key set does not
				// change the map's structure, so the loop stays valid.
				playerToLocation.put(p, null);			
			}	
		}
	}
	
	
	//This method teleports every player on the map to their former location. If the location is null they will not get teleported to the former location.
	//This method does also set the location to null so that nobody is teleported back twice.
	public void teleportAllPlayersToFormerLocation(){
		
		for(Player p : playerToLocation.keySet()){
			
			Location loc = playerToLocation.get(p);
			
			if(loc != null){
				teleport(p, loc);
				
				// Nulling the value keeps the key, so contains() stays true after the teleport.
				playerToLocation.put(p, null);
			}
		}
	}
	
	
	//Teleports the player and sends the message if messages are used.
	//Throws a NullPointerException if one of the arguments is null!
	private void teleport(Player player, Location loc){
		if((player == null) || (loc == null))		
			throw new NullPointerException("An error occured: 'player' and 'loc' cannot be null!");
		
		player.teleport(loc);
		
		if(useMessages)
			player.sendMessage(TELEPORTED_MSG);
	}
	
	
	//Returns true if the given player is a key in the map.
	public boolean contains(Player player){
		return playerToLocation.containsKey(player);
	}
	
	
	//Checks if the given player has been teleported already.
	//Returns a boolean if they have been teleported.
	public boolean hasBeenTeleported(Player player){
		for(Player p : playerToLocation.keySet()){
			if(!p.getName().equals(player.getName()))
				continue;

			Location value = playerToLocation.get(p);
	
			// Only the first name match decides, and an unknown player gives false.
			return (value == null);
		}
		return false;
	}
	
	
	//Returns the player from the map with the given name.
	//If no player in the map has that name then this method will return null!
	public Player getPlayerByName(String playerName){
		for(Player p : playerToLocation.keySet()){
			if(p.getName().equals(playerName))
				return p;
		}
		return null;
	}
	
	
	//-------------------- Getters------------------
	
	/**
	 * When this returns true it means that messages should be sent.
	 * Otherwise no messages will be sent.
	 * @return true if messages are sent after teleporting
	 */
	public boolean usesMessages(){
		return useMessages;
	}
	
	//-------------------- Setters------------------
	
	/**
	 * When set to true the messages will be sent after teleporting the players back to their former location.
	 * If the value is false no messages will be sent.
	 * 
	 * @param useMessages whether messages are sent
	 */
	public void setUseMessages(boolean useMessages){
		this.useMessages = useMessages;
	}
}
