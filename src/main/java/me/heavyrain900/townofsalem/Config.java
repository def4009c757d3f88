/*
 * Loads the plugin's configuration file into static fields that the rest of the plugin reads
 * directly: dev mode, the default-message switch, the player limit and a 16-slot role list. The
 * constructor stores the plugin in a static field, so a Config must be built before loadConfig or
 * loadRoleList is called. loadConfig reloads the file from disk, turns on default copying, and
 * writes the default file if none exists. It then fills the role list and finally reads the scalar
 * settings, keeping the player limit within 1 to 16.
 */
package me.heavyrain900.townofsalem;

import me.heavyrain900.townofsalem.roles.Role;

import org.bukkit.configuration.file.FileConfiguration;

public class Config {
	
	public static boolean devMode = false;
        public static boolean useDefaultMessages = true;
	/**
	 * Kept between 1 and 16 by loadConfig.
	 */
	public static int maxPlayerAmount = 16;
	/**
	 * One role per player slot; the 16 entries match the keys Role_1 to Role_16.
	 */
	public static Role[] roleList = new Role[16];
	/**
	 * Null until loadConfig has run.
	 */
	public static FileConfiguration config = null;
	
	/**
	 * Static, so the static loadRoleList uses the plugin from the last Config constructed.
	 */
	private static TownOfSalem plugin = null;
	
	public Config(TownOfSalem pl){
		
		plugin = pl;
	}
	
	public void loadConfig(){
		
		// Reloading first makes changes to the file on disk visible before any value is read.
		plugin.reloadConfig();
		
		config = plugin.getConfig();
		config.options().copyDefaults(true);
		
		plugin.saveDefaultConfig();
		
		// Roles are loaded before the scalar settings; both read from the freshly reloaded
		// configuration.
		loadRoleList();
		
		devMode = plugin.getConfig().getBoolean("Dev-Mode", false);
                useDefaultMessages = plugin.getConfig().getBoolean("Use_Default_Messages", true);
		maxPlayerAmount = plugin.getConfig().getInt("Maximum_Player_Amount", 16);
		
		// A value outside 1 to 16 falls back to 16, not to the nearest bound: 20 becomes 16, and 0
		// also becomes 16.
		if(maxPlayerAmount > 16 || maxPlayerAmount < 1){
                    
                    maxPlayerAmount = 16;
                }
                
	}
	
	/**
	 * Synchronized on the class, so two role-list loads never interleave their writes into
	 * roleList. A missing key takes the default name given here.
	 */
	public static synchronized void loadRoleList(){
		
		String[] roleNames = new String[16];
		
		roleNames[0] = plugin.getConfig().getString("RoleList.Role_1", "GODFATHER");
			roleNames[1] = plugin.getConfig().getString("RoleList.Role_2", "MAFIOSO");
			roleNames[2] = plugin.getConfig().getString("RoleList.Role_3", "SERIALKILLER");
			roleNames[3] = plugin.getConfig().getString("RoleList.Role_4", "SHERIFF");
                        roleNames[4] = plugin.getConfig().getString("RoleList.Role_5", "ESCORT");
			roleNames[5] = plugin.getConfig().getString("RoleList.Role_6", "LOOKOUT");
                        roleNames[6] = plugin.getConfig().getString("RoleList.Role_7", "JESTER");
			roleNames[7] = plugin.getConfig().getString("RoleList.Role_8", "VIGILANTE");
			roleNames[8] = plugin.getConfig().getString("RoleList.Role_9", "JANITOR");
			roleNames[9] = plugin.getConfig().getString("RoleList.Role_10", "VETERAN");
			roleNames[10] = plugin.getConfig().getString("RoleList.Role_11", "JAILOR");
			roleNames[11] = plugin.getConfig().getString("RoleList.Role_12", "LOOKOUT");
			roleNames[12] = plugin.getConfig().getString("RoleList.Role_13", "MEDIUM");
			roleNames[13] = plugin.getConfig().getString("RoleList.Role_14", "SPY");
			roleNames[14] = plugin.getConfig().getString("RoleList.Role_15", "MAFIOSO");
			roleNames[15] = plugin.getConfig().getString("RoleList.Role_16", "ESCORT");
		
		for(int i = 0; i < roleList.length; i++){
			
			// Uppercasing makes matching case-insensitive, so "sheriff" in the file maps to
			// SHERIFF.
			String name = roleNames[i].toUpperCase();
			
			
                        switch(name){

                            case "GODFATHER":
                                roleList[i] = Role.GODFATHER;
                                break;
                            case "MAFIOSO":
                                roleList[i] = Role.MAFIOSO;
                                break;
                            case "SERIALKILLER":
                                roleList[i] = Role.SERIALKILLER;
                                break;
                            case "SHERIFF":
                                roleList[i] = Role.SHERIFF;
                                break;
                            case "ESCORT":
                                roleList[i] = Role.ESCORT;
                                break;
                            case "LOOKOUT":
                                roleList[i] = Role.LOOKOUT;
                                break;
                            case "JANITOR":
                                roleList[i] = Role.JANITOR;
                                break;
                            case "VETERAN":
                                roleList[i] = Role.VETERAN;
                                break;
                            case "VIGILANTE":
                                roleList[i] = Role.VIGILANTE;
                                break;
                            // FRAMER can only appear through the file, since no slot uses it as a
                            // default.
                            case "FRAMER":
                                roleList[i] = Role.FRAMER;
                                break;
                            case "SPY":
                                roleList[i] = Role.SPY;
                                break;
                            case "MEDIUM":
                                roleList[i] = Role.MEDIUM;
                                break;
                            case "JAILOR":
                                roleList[i] = Role.JAILOR;
                                break;
                            case "JESTER":
                                roleList[i] = Role.JESTER;
                                break;
                            default:
                                // An unrecognised name, such as the misspelling "SHERIF", fills
                                // its slot with MEDIUM and writes two warning lines to standard
                                // output, so loading continues.
                                roleList[i] = Role.MEDIUM;
                                System.out.println(TownOfSalem.PREFIX + "There is an unknown role listed within the config: " + name);
                                System.out.println(TownOfSalem.PREFIX + "Please check spelling and check whether that role exists.");
                                break;
                            
                        }

		}
		
	}
	
	/**
	 * Returns the object stored by loadConfig, or null if loadConfig has not run yet.
	 */
	public static FileConfiguration getConfig(){
		
		return config;
	}
	
}
