/*
 * Handles the "/tos" command for players: it checks how many arguments there are, matches the
 * first one without regard to case, and sends each subcommand to Game, Map, House or DataManager
 * after a permission check. Map creation takes two steps. "/tos map create" opens a 20-second
 * confirmation window, and "/tos confirm" must arrive while it is open. The onCommand handler and
 * the timer threads started from this object share the two volatile window fields. The spawn
 * setters mark the map as using custom spawns by writing CUSTOM_FILE, and a confirmed map creation
 * deletes that file and clears the mark before it builds the new map.
 */
package me.heavyrain900.townofsalem;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * The same instance is both the registered executor and the Runnable for each timer thread, so
 * every timer's run reads and writes the fields of this one object.
 */
public class Commands implements CommandExecutor, Runnable{
    
    /**
     * Used to restart the plugin on reload and passed to Game.start.
     */
    private TownOfSalem plugin;
    /**
     * True only while a "/tos map create" confirmation window is open. Command handling opens it
     * before the timer thread starts, so a confirm right after the create finds it open; a confirm
     * or the timer thread closes it.
     */
    private volatile boolean mapCreationAllowed = false;
    /**
     * The timer thread of the latest window; an older timer leaves a newer window open.
     */
    private volatile Thread mapConfirmationTimer = null;
    
    public Commands(TownOfSalem plugin){
        this.plugin = plugin;
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
        
        // Returning false makes Bukkit treat the command as not handled, so console and other
        // non-player senders get no game action.
        if(!(sender instanceof Player)){
            return false;
        }
        
        Player player = (Player) sender;
        
        // Only "tos" with exactly one or two arguments is dispatched, and every other case falls
        // to the final "Invalid command." branch. For example, "/tos game" with the single
        // argument "game" lands in this branch and is rejected, because "game" is only handled
        // with a second argument.
        if(cmd.getName().equalsIgnoreCase("tos") && args.length == 1){
            
            if(args[0].equalsIgnoreCase("reload")){
                
                // Reload is gated on the same "tos.create" permission as the map and game setup
                // commands.
                if(player.hasPermission("tos.create")){
                    
                    // Runs the plugin's shutdown and then its startup on the same instance, in
                    // that order, while this command is still running.
                    plugin.onDisable();
                    plugin.onEnable();
                    
                    player.sendMessage(ChatColor.DARK_GREEN + TownOfSalem.PREFIX + ChatColor.GREEN + "reloaded!");
                    
                }else{
                    player.sendMessage(ChatColor.RED + "You do not have permission.");
                }
                
            }else if(args[0].equalsIgnoreCase("join")){
                
                if(player.hasPermission("tos.join")){
                
                // Joining needs a created game; the replies here come from the lang list by index,
                // with index 3 used when no game exists.
                if(Game.isCreated()){

                    // A started game takes nobody new. A name already in the game is rejected
                    // before the limit check, so a rejoin never uses up a slot.
                    if(Game.isStarted()){
                        player.sendMessage(ChatColor.RED + "There is already a game running.");
                    }else if(!Game.containsPlayer(player.getName())){
                        
                        if(!Game.isPlayerLimitReached()){

                            Game.addPlayer(player);
                            // The count is read after addPlayer, so the first player to join with
                            // the default limit of 16 sees "(1/16)".
                            Bukkit.broadcastMessage(ChatColor.BLUE + player.getName() + ChatColor.AQUA + TownOfSalem.lang.get(1) + " (" + Game.getPlayerAmount() + "/" + Config.maxPlayerAmount + ")");
                        }else{
                            player.sendMessage(ChatColor.RED + TownOfSalem.lang.get(2));
                        }

                    }else{
                        player.sendMessage(ChatColor.RED + TownOfSalem.lang.get(0));
                    }

                }else{
                    player.sendMessage(ChatColor.RED + TownOfSalem.lang.get(3));
                }
                
                }else{
                    player.sendMessage(ChatColor.RED + "You do not have permission.");
                }
                
                    
            }else if(args[0].equalsIgnoreCase("confirm")){
                
                if(player.hasPermission("tos.create")){

                // The window is not tied to a player, so any holder of "tos.create" can confirm a
                // window that another player opened.
                if(mapCreationAllowed){
                    // One confirm per window: a second one needs a new "/tos map create".
                    mapCreationAllowed = false;
                    player.sendMessage(ChatColor.YELLOW + "Please " + ChatColor.RED + "don't move" + ChatColor.YELLOW + ", this may take some seconds...");
                    
                    // An existing CUSTOM_FILE is deleted and the custom-spawn mark cleared before
                    // the map is built, so the new map starts without being marked as using custom
                    // spawns.
                    if(DataManager.exists(DataManager.CUSTOM_FILE)){
                        DataManager.deleteFile(DataManager.CUSTOM_FILE.getPath());
                        Map.setUsesCustomSpawns(false);
                    }
                                        
                    // The map is generated at the confirming player's current location, which is
                    // why the message above asks them not to move.
                    Map.generateMap(player.getLocation());
                    // This success message is sent only after generateMap has returned.
                    player.sendMessage(ChatColor.DARK_GREEN + TownOfSalem.PREFIX + ChatColor.GREEN + TownOfSalem.lang.get(4));
                
                }else{
                    player.sendMessage(ChatColor.RED + "---- Town of Salem ----");
                    player.sendMessage(ChatColor.RED + "Either the time of this command ran out or you did not\ntry to create a new map yet.");
                    player.sendMessage(ChatColor.RED + "Please type " + ChatColor.GREEN + "/tos map create " + ChatColor.RED + "first.");
                }
                
                }else{
                    player.sendMessage(ChatColor.RED + "You do not have permission.");
                }
                
            }else if(args[0].equalsIgnoreCase("setSpawnJail")){
                
                if(player.hasPermission("tos.create")){

                                    // Jail and lynch spawns can only be set once a map exists.
                                    if(Map.existsMap()){
                                        Map.setAndSaveSpawnpointJail(player.getLocation());
                                        
                                        // Only the first custom spawn set writes CUSTOM_FILE and
                                        // sets the mark, because later calls find the file already
                                        // present and skip this block.
                                        if(!DataManager.exists(DataManager.CUSTOM_FILE)){
                                            DataManager.saveFile(DataManager.CUSTOM_FILE.getPath(), "true");
                                            Map.setUsesCustomSpawns(true);
                                        }
                                        
                                        player.sendMessage(ChatColor.GREEN + "Jail spawn has been set.");

                                    }else{
                                        player.sendMessage(ChatColor.RED + "Please create a map first.");
                                    }
                
                }else{
                    player.sendMessage(ChatColor.RED + "You do not have permission.");
                }
                                
            }else if(args[0].equalsIgnoreCase("setSpawnLynch")){
                
                if(player.hasPermission("tos.create")){

                                    if(Map.existsMap()){
                                        Map.setAndSaveSpawnpointLynch(player.getLocation());
                                        
                                        if(!DataManager.exists(DataManager.CUSTOM_FILE)){
                                            DataManager.saveFile(DataManager.CUSTOM_FILE.getPath(), "true");
                                            Map.setUsesCustomSpawns(true);
                                        }
                                        
                                        player.sendMessage(ChatColor.GREEN + "Lynch spawn has been set.");

                                    }else{
                                        player.sendMessage(ChatColor.RED + "Please create a map first.");
                                    }
                
                }else{
                    player.sendMessage(ChatColor.RED + "You do not have permission.");
                }
                
            }else if(args[0].equalsIgnoreCase("help")){
                            
                            // Help needs no permission and is sent as one chat message per line.
                            player.sendMessage(ChatColor.GREEN+ "-- " + ChatColor.DARK_GREEN + "Town of Salem - Help " + ChatColor.GREEN  + "--");
                            player.sendMessage(ChatColor.GREEN + "/tos game create -> creates a new game");
                            player.sendMessage(ChatColor.GREEN + "/tos game start  -> starts a created game");
                            player.sendMessage(ChatColor.GREEN + "/tos join -> Lets a player join a created game which is not started yet");
                            player.sendMessage(ChatColor.GREEN + "/tos map create -> creates a new default map");
                            player.sendMessage(ChatColor.GREEN + "/tos confirm -> confirms the creation of a map");
                            player.sendMessage(ChatColor.GREEN + "/tos setHouseDay HOUSEID -> sets the day spawn of the house HOUSEID\n" + "    ID syntax: houseX (X is replaced by a number between 1 and 16)");
                            player.sendMessage(ChatColor.GREEN + "/tos setHouseNight HOUSEID -> sets the night spawn of the house HOUSEID\n" + "    ID syntax: houseX (X is replaced by a number between 1 and 16)");
                            player.sendMessage(ChatColor.GREEN + "/tos setSpawnJail -> sets the jail spawn");
                            player.sendMessage(ChatColor.GREEN + "/tos setSpawnLynch -> sets the lynch spawn");
                            player.sendMessage(ChatColor.GREEN + "/tos reload -> reloads the plugin");
                            player.sendMessage(ChatColor.GREEN + "/tos help -> shows this help");
                            player.sendMessage(ChatColor.GREEN + "/t help -> shows help while you participate in a game");
                
            }else{
                player.sendMessage(ChatColor.RED + "Invalid command.");
            }
            
        }else if(cmd.getName().equalsIgnoreCase("tos") && args.length == 2){
            
            // Both "map" and "game" subcommands are checked against "tos.create" before the second
            // argument is read.
            if(args[0].equalsIgnoreCase("map")){
                
                if(player.hasPermission("tos.create")){
                
                if(args[1].equalsIgnoreCase("create")){
                    
                    // While a window is open, a second "/tos map create" is refused. This keeps
                    // only one 20-second confirmation window open at a time.
                    if(!mapCreationAllowed){
                        player.sendMessage(ChatColor.GOLD + "---- Town of Salem ----");
                        player.sendMessage(ChatColor.YELLOW + "Are you sure about creating a new map");
                        player.sendMessage(ChatColor.YELLOW + "at your current location?");
                        player.sendMessage(ChatColor.YELLOW + "You might destroy something you built if you are not careful.");
                        player.sendMessage(ChatColor.YELLOW + "Your distance to any important buildings should be");
                        player.sendMessage(ChatColor.YELLOW + "at least 50 blocks.");
                        player.sendMessage(ChatColor.YELLOW + "Also, please stand on a solid block.");
                        player.sendMessage(ChatColor.YELLOW + "If you really want to create a map here please type:");
                        player.sendMessage(ChatColor.GOLD + "/tos confirm");
                        
                        mapCreationAllowed = true;
                        // The new thread reference is stored before start, so the run method of
                        // this thread sees itself as the current timer.
                        mapConfirmationTimer = new Thread(this);
                        mapConfirmationTimer.start();
                
                    }else{
                        player.sendMessage(ChatColor.RED + "---- Town of Salem ----");
                        player.sendMessage(ChatColor.RED + "You cannot use that command right now.");
                        player.sendMessage(ChatColor.RED + "Another player is currently trying to create a map.");
                    }
                    
                }else{
                    player.sendMessage(ChatColor.RED + "Invalid command.");
                }
                
                }else{
                    player.sendMessage(ChatColor.RED + "You do not have permission.");
                }
                
            }else if(args[0].equalsIgnoreCase("game")){
                
                if(player.hasPermission("tos.create")){
                
                if(args[1].equalsIgnoreCase("create")){
                    
                    // A game can be created only when a map exists and no game is already created;
                    // otherwise one of the two error replies below is sent.
                    if(Map.existsMap()){
                        
                        if(!Game.isCreated()){
                            
                            Game.create(player);
                            Bukkit.broadcastMessage(ChatColor.GOLD + player.getName() + ChatColor.YELLOW + " created a new game of 'Town of Salem'!");
                            Bukkit.broadcastMessage(ChatColor.YELLOW + "In order to join, type '" + ChatColor.GOLD + "/tos join" + ChatColor.YELLOW + "'.");
                    
                        }else{
                            player.sendMessage(ChatColor.RED + "There is already a game running.");
                            player.sendMessage(ChatColor.RED + "Please type '/tos game stop' in order to stop it.");
                        }
                        
                    }else{
                        player.sendMessage(ChatColor.RED + "No map was found.");
                        player.sendMessage(ChatColor.GREEN + "Please create a map first by typing: " + ChatColor.DARK_GREEN + "/tos map create");
                    }
                    
                }else if(args[1].equalsIgnoreCase("stop")){
                    
                    if(Game.isCreated()){
                        
                        // Stopping passes the name of the issuing player to Game.stop.
                        Game.stop(player.getName());
                    
                    }else{
                        player.sendMessage(ChatColor.RED + "There is no game running at the moment.");
                    }
                    
                }else if(args[1].equalsIgnoreCase("start")){
                    
                    // These three conditions cover every case, so the player either starts the
                    // game or gets exactly one error reply.
                    if(Game.isCreated() && !Game.isStarted()){
                        
                        // The broadcast goes out before Game.start is called, so it comes before
                        // anything the start itself sends.
                        Bukkit.broadcastMessage(ChatColor.GOLD + player.getName() + ChatColor.YELLOW + " started the game.");
                        Game.start(plugin);
                        
                    }else if(!Game.isCreated()){
                        player.sendMessage(ChatColor.RED + "No game has been created yet.");
                    }else if(Game.isStarted()){
                        player.sendMessage(ChatColor.RED + "There is already a game running.");
                    }
                    
                }else{
                    player.sendMessage(ChatColor.RED + "Invalid command.");
                }
                
                }else{
                    player.sendMessage(ChatColor.RED + "You do not have permission.");
                }
                
            }else if(args[0].equalsIgnoreCase("setHouseDay")){
                
                if(player.hasPermission("tos.create")){
                
                if(Map.existsMap()){
                    
                    // The second argument is passed unchanged as the house ID; a null result means
                    // no house matched it, and the player gets "Invalid ID.".
                    House house = House.getHouse(args[1]);
                    
                    if(house != null){
                        
                        // The day spawn is set on the house object first and then written out by
                        // save.
                        house.setDaySpawn(player.getLocation());
                        house.save();
                        
                        if(!DataManager.exists(DataManager.CUSTOM_FILE)){
                            DataManager.saveFile(DataManager.CUSTOM_FILE.getPath(), "true");
                            Map.setUsesCustomSpawns(true);
                        }
                        
                        player.sendMessage(ChatColor.GREEN + "Day spawn of house '" + house.getID() + "' has been set.");
                        
                    }else{
                        player.sendMessage(ChatColor.RED + "Invalid ID.");
                    }
                    
                }else{
                    player.sendMessage(ChatColor.RED + "Please create a map first.");
                }
                
                }else{
                    player.sendMessage(ChatColor.RED + "You do not have permission.");
                }
                
            }else if(args[0].equalsIgnoreCase("setHouseNight")){
                
                if(player.hasPermission("tos.create")){
                
                if(Map.existsMap()){
                    
                    House house = House.getHouse(args[1]);
                    
                    if(house != null){
                        
                        // The night spawn is stored through setLocation and then written out by
                        // save.
                        house.setLocation(player.getLocation());
                        house.save();
                        
                        if(!DataManager.exists(DataManager.CUSTOM_FILE)){
                            DataManager.saveFile(DataManager.CUSTOM_FILE.getPath(), "true");
                            Map.setUsesCustomSpawns(true);
                        }
                        
                        player.sendMessage(ChatColor.GREEN + "Night spawn of house '" + house.getID() + "' has been set.");
                        
                    }else{
                        player.sendMessage(ChatColor.RED + "Invalid ID.");
                    }
                    
                }else{
                    player.sendMessage(ChatColor.RED + "Please create a map first.");
                }
                
                }else{
                    player.sendMessage(ChatColor.RED + "You do not have permission.");
                }
                
            }else{
                player.sendMessage(ChatColor.RED + "Invalid command.");
            }
            
        }else{
            player.sendMessage(ChatColor.RED + "Invalid command.");
        }
        
        // Every command from a player returns true, even invalid ones, because each error path has
        // already sent its own reply.
        return true;
    }

    /**
     * Waits 20000 ms (20 seconds), then closes the confirmation window unless a newer one has
     * been opened.
     */
    @Override
    public void run(){            
            
            try{
                
                // The 20-second wait runs on this separate thread, so the server thread that
                // handles commands is not blocked.
                Thread.sleep(20000);
                if(Thread.currentThread() == mapConfirmationTimer)
                    mapCreationAllowed = false;
                
            }catch(InterruptedException ie){
                System.err.println(TownOfSalem.PREFIX + "An error occured (InterruptedException):");
                System.err.println(TownOfSalem.PREFIX + "A thread has been interrupted:");
                System.err.println(TownOfSalem.PREFIX + "Error at CATCH.Commands.1:");
                ie.printStackTrace();
            }
            
    }
    
}
