package me.heavyrain900.townofsalem;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.event.HandlerList;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. It prepares files, config and messages, registers commands and the listener,
 * and stops any game on disable.
 */
public class TownOfSalem extends JavaPlugin {
	/*
	 * The plugin prefix
	 */
	public static final String PREFIX = new String("[TownOfSalem]: ");
	
	/*
	 * The plugin author
	 */
	public static final String AUTHOR = new String("ExampleAuthor");
	
	/*
	 * The plugin version
	 */
	public static final String VERSION = new String("alpha_1.4");
	
	/*
	 * The plugins language lines
	 */
	public static ArrayList<String> lang = new ArrayList<String>();
	
	/*
	 * The plugins DataManager
	 */
	private DataManager dm = new DataManager();
	
	@Override
	public void onEnable() {	
		System.out.println(PREFIX + "Enabling Town of Salem vers. " + VERSION + " ...");
		System.out.println(PREFIX + "Please note that this plugin is experimental.");
		System.out.println(PREFIX + "Bugs are to be expected.");

		/*
		 * Create all needed directories, if they do not exist yet
		 */
		DataManager.loadDirectories();
		
		/*
		 * Load the map
		 */
		Map.loadMap();
		
		/*
		 * Load base language file
		 */
		lang = dm.getFileContentFromJarAsList("lang_en.txt");
		
		/*
		 * Does the readme file exist
		 */
		if(!DataManager.exists(DataManager.README_FILE)) {
			// The readme is copied from the jar the first time it is missing.
			DataManager.saveFile(DataManager.README_FILE.getPath(), dm.getFileContentFromJar("readme.txt"));
			System.out.println(PREFIX + "The readme file could not be found.");
			System.out.println(PREFIX + "Created a new one.");
		}
		
		/*
		 * Does the main file exist
		 */
		if(!DataManager.exists(DataManager.MAIN_FILE)) {
			// The main file has two lines, a true/false flag and then the plugin version.
			DataManager.saveFile(DataManager.MAIN_FILE.getPath(), new String("false\n") + VERSION);
			System.out.println(PREFIX + "The main file could not be found.");
			System.out.println(PREFIX + "Created a new one.");
		}
		else {
			ArrayList<String> content = DataManager.getFileContentAsList(DataManager.MAIN_FILE.getPath());
			
			/*
			 * Is the version number of the main file your current version
			 */
			if(!(content.size() >= 2) || !content.get(1).equals(VERSION)) {
				/*
				 * Save version number
				 */
				if(content.size() >= 1) {
					/*
					 * Keep the stored flag from the first line
					 */
					if(content.get(0).equals("true") || content.get(0).equals("true\n"))
						DataManager.saveFile(DataManager.MAIN_FILE.getPath(), new String("true\n") + VERSION);
					else
						DataManager.saveFile(DataManager.MAIN_FILE.getPath(), new String("false\n") + VERSION);
				}
				else
					DataManager.saveFile(DataManager.MAIN_FILE.getPath(), new String("false\n") + VERSION);
				
				/*
				 * Update the readme file
				 */
				DataManager.saveFile(DataManager.README_FILE.getPath(), dm.getFileContentFromJar("readme.txt"));
				
				/*
				 * Delete the old config file
				 */
				DataManager.deleteFile(DataManager.MAIN_FOLDER + File.separator + "config.yml");
				
				System.out.println(PREFIX + "Files have been updated!");
			}
		}
		
		/*
		 * Does the custom spawn file exist
		 */
		if(DataManager.exists(DataManager.CUSTOM_FILE))
			Map.setUsesCustomSpawns(true);
		
		// The config loads after the upgrade step, so it never reads a config.yml that is about to
		// be deleted.
		Config config = new Config(this);
				
		/*
		 * loads the config file
		 */
		config.loadConfig();
		
		/*
		 * Do all message files exist
		 */
		if(!DataManager.existAllMessageFiles()) {
			// If any message file is missing, all of them are rewritten, and that same start skips
			// loading custom messages.
			dm.saveAllMessageFiles();
			System.out.println(PREFIX + "Could not find all message files.");
			System.out.println(PREFIX + "Created new ones.");
		}
		else {
			/*
			 * Is the default messages usages set to false
			 */
			if(!Config.useDefaultMessages) {
				dm.loadMessages();
				System.out.println(PREFIX + "Loaded custom messages.");
			}
		}
		
		System.out.println(PREFIX + "Dev-Mode: " + Config.devMode);
				
		/*
		 * Set the command executors
		 */
		getCommand("tos").setExecutor(new Commands(this));
		getCommand("t").setExecutor(new IngameCommands(this));
		getCommand("tdev").setExecutor(new DevCommands(this));
		
		/*
		 * Register listeners
		 */
		getServer().getPluginManager().registerEvents(new MyListener(), this);

		System.out.println(PREFIX + "Plugin enabled!");
	}
	
	@Override
	public void onDisable() {
		// Stopping here keeps a created or running game from outliving a reload or shutdown.
		if(Game.isCreated() || Game.isStarted())
			Game.stop();
		// The next enable registers a new listener, so this one must not stay registered beside it.
		HandlerList.unregisterAll(this);
		System.out.println(PREFIX + "Plugin disabled!");
	}
}
