/*
 * Builds and tracks a fixed-size arena in a Bukkit world. Eight layers of character rows become
 * blocks placed relative to an anchor corner. Sixteen houses get spawn and house locations at
 * fixed offsets from that corner, and jail and lynch points are derived from the same moving
 * cursor. The anchor, jail and lynch points are written as seven-line .dat files to the map folder
 * and read back by loadMap, which also loads the layer rows from the jar and the houses. All state
 * is static and shared: loadMap must run before generateMap for any blocks to be placed, and
 * mapLocation must be set before isInMap or clearMonsters.
 */
package me.heavyrain900.townofsalem;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class Map {

	/**
	 * Each list holds one horizontal layer as rows of block codes. loadMap fills them from
	 * level0.dat to level7.dat in the jar; they stay null until then, and generateLevel skips null
	 * or empty layers.
	 */
	private static ArrayList<String> level0 = null;
	private static ArrayList<String> level1 = null;
	private static ArrayList<String> level2 = null;
	private static ArrayList<String> level3 = null;
	private static ArrayList<String> level4 = null;
	private static ArrayList<String> level5 = null;
	private static ArrayList<String> level6 = null;
	private static ArrayList<String> level7 = null;
	
	/**
	 * The jail and lynch points are set by generateMap, by loadPositions or by the setAndSave
	 * methods, and they stay null until one of these runs.
	 */
	private static Location spawnpointJail = null;
	private static Location spawnpointLynch = null;
	/**
	 * Anchor for block placement and for the isInMap bounds. generateMap first sets it to the
	 * caller's object and later replaces it with a new Location read back from mapLoc.dat.
	 */
	private static Location mapLocation = null;
	/**
	 * Only read and written through the accessors below; nothing in this class writes it to disk.
	 */
	private static boolean usesCustomSpawns = false;
	
	/**
	 * creates the map and saves necessary information to the map-folder
	 * @param loc Location of the southwestern corner
	 */
	public static void generateMap(Location loc){

		// No copy is made, so mapLocation, loc and currentLoc below all refer to the same Location
		// object, and every later move of currentLoc also moves the other two.
		mapLocation = loc;
		// Written before any offset is applied, so mapLoc.dat keeps the original corner, which is
		// read back at the end of this method.
		savePosition("mapLoc", mapLocation); // save the map location
		
		Location currentLoc = mapLocation;
		 
		// The layers must be built while mapLocation still holds the original corner, because
		// generateLevel reads it and the house offsets below move that same object.
		generateLevel(level0, -1); // this is level 0 which the map is standing on. This is the very bottom of the map.
		generateLevel(level1, 0);
		generateLevel(level2, 1);
		generateLevel(level3, 2);
		generateLevel(level4, 3);
		generateLevel(level5, 4);
		generateLevel(level6, 5);
		generateLevel(level7, 6);
		
		// create houses
		
		House.clearHouseList();
		
		// From corner (X0, Z0) the first spawn lands at (X0+8, Z0-8), and the spawns of houses 1
		// to 4 then step 7 blocks along -Z down to Z0-29.
		currentLoc.setX(currentLoc.getX() + 8);
		currentLoc.setZ(currentLoc.getZ() - 8);
		// Every house spawn and the jail and lynch points inherit yaw 0 and pitch 0 from here.
		currentLoc.setYaw(0f);
		currentLoc.setPitch(0f);
		
		// A fresh Location is built each time, so the house keeps a snapshot rather than the
		// cursor that keeps moving.
		new House("house1").setDaySpawn(
				new Location(currentLoc.getWorld(), currentLoc.getX(), currentLoc.getY(), currentLoc.getZ(), currentLoc.getYaw(), currentLoc.getPitch()));
		
		currentLoc.setZ(currentLoc.getZ() - 7);
		
		new House("house2").setDaySpawn(
				new Location(currentLoc.getWorld(), currentLoc.getX(), currentLoc.getY(), currentLoc.getZ(), currentLoc.getYaw(), currentLoc.getPitch()));
		
		currentLoc.setZ(currentLoc.getZ() - 7);
		
		new House("house3").setDaySpawn(
				new Location(currentLoc.getWorld(), currentLoc.getX(), currentLoc.getY(), currentLoc.getZ(), currentLoc.getYaw(), currentLoc.getPitch()));
		
		currentLoc.setZ(currentLoc.getZ() - 7);
		
		new House("house4").setDaySpawn(
				new Location(currentLoc.getWorld(), currentLoc.getX(), currentLoc.getY(), currentLoc.getZ(), currentLoc.getYaw(), currentLoc.getPitch()));
		
		// loc is the cursor itself, so this reads the already moved Z: (Z0-29)-1 gives Z0-30 and X
		// becomes X0+11 for house 5. Houses 5 to 8 then step +7 in X up to X0+32.
		currentLoc.setZ(loc.getZ() - 1);
		currentLoc.setX(currentLoc.getX() + 3);
		
		new House("house5").setDaySpawn(
				new Location(currentLoc.getWorld(), currentLoc.getX(), currentLoc.getY(), currentLoc.getZ(), currentLoc.getYaw(), currentLoc.getPitch()));
		
		currentLoc.setX(currentLoc.getX() + 7);
		
		new House("house6").setDaySpawn(
				new Location(currentLoc.getWorld(), currentLoc.getX(), currentLoc.getY(), currentLoc.getZ(), currentLoc.getYaw(), currentLoc.getPitch()));
		
		currentLoc.setX(currentLoc.getX() + 7);
		
		new House("house7").setDaySpawn(
				new Location(currentLoc.getWorld(), currentLoc.getX(), currentLoc.getY(), currentLoc.getZ(), currentLoc.getYaw(), currentLoc.getPitch()));
		
		currentLoc.setX(currentLoc.getX() + 7);
		
		new House("house8").setDaySpawn(
				new Location(currentLoc.getWorld(), currentLoc.getX(), currentLoc.getY(), currentLoc.getZ(), currentLoc.getYaw(), currentLoc.getPitch()));
		
		// Turns the next corner: house 9 spawns at (X0+35, Z0-29), and houses 9 to 12 step +7 in Z
		// up to Z0-8.
		currentLoc.setZ(currentLoc.getZ() + 1);
		currentLoc.setX(currentLoc.getX() + 3);
		
		new House("house9").setDaySpawn(
				new Location(currentLoc.getWorld(), currentLoc.getX(), currentLoc.getY(), currentLoc.getZ(), currentLoc.getYaw(), currentLoc.getPitch()));
		
		currentLoc.setZ(currentLoc.getZ() + 7);
		
		new House("house10").setDaySpawn(
				new Location(currentLoc.getWorld(), currentLoc.getX(), currentLoc.getY(), currentLoc.getZ(), currentLoc.getYaw(), currentLoc.getPitch()));
		
		currentLoc.setZ(currentLoc.getZ() + 7);
		
		new House("house11").setDaySpawn(
				new Location(currentLoc.getWorld(), currentLoc.getX(), currentLoc.getY(), currentLoc.getZ(), currentLoc.getYaw(), currentLoc.getPitch()));
		
		currentLoc.setZ(currentLoc.getZ() + 7);
		
		new House("house12").setDaySpawn(
				new Location(currentLoc.getWorld(), currentLoc.getX(), currentLoc.getY(), currentLoc.getZ(), currentLoc.getYaw(), currentLoc.getPitch()));
		
		// House 13 spawns at (X0+32, Z0-7), and houses 13 to 16 step -7 in X back down to X0+11.
		currentLoc.setZ(currentLoc.getZ() + 1);
		currentLoc.setX(currentLoc.getX() - 3);
		
		new House("house13").setDaySpawn(
				new Location(currentLoc.getWorld(), currentLoc.getX(), currentLoc.getY(), currentLoc.getZ(), currentLoc.getYaw(), currentLoc.getPitch()));
		
		currentLoc.setX(currentLoc.getX() - 7);
		
		new House("house14").setDaySpawn(
				new Location(currentLoc.getWorld(), currentLoc.getX(), currentLoc.getY(), currentLoc.getZ(), currentLoc.getYaw(), currentLoc.getPitch()));
		
		currentLoc.setX(currentLoc.getX() - 7);
		
		new House("house15").setDaySpawn(
				new Location(currentLoc.getWorld(), currentLoc.getX(), currentLoc.getY(), currentLoc.getZ(), currentLoc.getYaw(), currentLoc.getPitch()));
		
		currentLoc.setX(currentLoc.getX() - 7);
		
		new House("house16").setDaySpawn(
				new Location(currentLoc.getWorld(), currentLoc.getX(), currentLoc.getY(), currentLoc.getZ(), currentLoc.getYaw(), currentLoc.getPitch()));
		
		// A second pass sets each house's own location, starting house 1 at (X0+4, Z0-8), four
		// blocks further out than its spawn. Each house is saved only once both its spawn and its
		// location are set.
		currentLoc.setX(currentLoc.getX() - 7);
		currentLoc.setZ(currentLoc.getZ() - 1);		
		
		House.getHouse("house1").setLocation(
				new Location(currentLoc.getWorld(), currentLoc.getX(), currentLoc.getY(), currentLoc.getZ(), currentLoc.getYaw(), currentLoc.getPitch()));
		
		House.getHouse("house1").save();
		
		currentLoc.setZ(currentLoc.getZ() - 7);
		
		House.getHouse("house2").setLocation(
				new Location(currentLoc.getWorld(), currentLoc.getX(), currentLoc.getY(), currentLoc.getZ(), currentLoc.getYaw(), currentLoc.getPitch()));
		
		House.getHouse("house2").save();
		
		currentLoc.setZ(currentLoc.getZ() - 7);
		
		House.getHouse("house3").setLocation(
				new Location(currentLoc.getWorld(), currentLoc.getX(), currentLoc.getY(), currentLoc.getZ(), currentLoc.getYaw(), currentLoc.getPitch()));
		
		House.getHouse("house3").save();
		
		currentLoc.setZ(currentLoc.getZ() - 7);
		
		House.getHouse("house4").setLocation(
				new Location(currentLoc.getWorld(), currentLoc.getX(), currentLoc.getY(), currentLoc.getZ(), currentLoc.getYaw(), currentLoc.getPitch()));
		
		House.getHouse("house4").save();
		
		// House 5 location is (X0+11, Z0-34), four blocks beyond its spawn in -Z, and the rest of
		// the row follows the same 7-block spacing as the spawns.
		currentLoc.setZ(currentLoc.getZ() - 5);
		currentLoc.setX(currentLoc.getX() + 7);
		
		House.getHouse("house5").setLocation(
				new Location(currentLoc.getWorld(), currentLoc.getX(), currentLoc.getY(), currentLoc.getZ(), currentLoc.getYaw(), currentLoc.getPitch()));
		
		House.getHouse("house5").save();
		
		currentLoc.setX(currentLoc.getX() + 7);
		
		House.getHouse("house6").setLocation(
				new Location(currentLoc.getWorld(), currentLoc.getX(), currentLoc.getY(), currentLoc.getZ(), currentLoc.getYaw(), currentLoc.getPitch()));
		
		House.getHouse("house6").save();
		
		currentLoc.setX(currentLoc.getX() + 7);
		
		House.getHouse("house7").setLocation(
				new Location(currentLoc.getWorld(), currentLoc.getX(), currentLoc.getY(), currentLoc.getZ(), currentLoc.getYaw(), currentLoc.getPitch()));
		
		House.getHouse("house7").save();
		
		currentLoc.setX(currentLoc.getX() + 7);
		
		House.getHouse("house8").setLocation(
				new Location(currentLoc.getWorld(), currentLoc.getX(), currentLoc.getY(), currentLoc.getZ(), currentLoc.getYaw(), currentLoc.getPitch()));
		
		House.getHouse("house8").save();
		
		// House 9 location is (X0+39, Z0-29), four blocks beyond its spawn in +X.
		currentLoc.setX(currentLoc.getX() + 7);
		currentLoc.setZ(currentLoc.getZ() + 5);
		
		House.getHouse("house9").setLocation(
				new Location(currentLoc.getWorld(), currentLoc.getX(), currentLoc.getY(), currentLoc.getZ(), currentLoc.getYaw(), currentLoc.getPitch()));
		
		House.getHouse("house9").save();
		
		currentLoc.setZ(currentLoc.getZ() + 7);
		
		House.getHouse("house10").setLocation(
				new Location(currentLoc.getWorld(), currentLoc.getX(), currentLoc.getY(), currentLoc.getZ(), currentLoc.getYaw(), currentLoc.getPitch()));
		
		House.getHouse("house10").save();
		
		currentLoc.setZ(currentLoc.getZ() + 7);
		
		House.getHouse("house11").setLocation(
				new Location(currentLoc.getWorld(), currentLoc.getX(), currentLoc.getY(), currentLoc.getZ(), currentLoc.getYaw(), currentLoc.getPitch()));
		
		House.getHouse("house11").save();
		
		currentLoc.setZ(currentLoc.getZ() + 7);
		
		House.getHouse("house12").setLocation(
				new Location(currentLoc.getWorld(), currentLoc.getX(), currentLoc.getY(), currentLoc.getZ(), currentLoc.getYaw(), currentLoc.getPitch()));
		
		House.getHouse("house12").save();
		
		// House 13 location is (X0+32, Z0-3), four blocks beyond its spawn in +Z.
		currentLoc.setZ(currentLoc.getZ() + 5);
		currentLoc.setX(currentLoc.getX() - 7);
		
		House.getHouse("house13").setLocation(
				new Location(currentLoc.getWorld(), currentLoc.getX(), currentLoc.getY(), currentLoc.getZ(), currentLoc.getYaw(), currentLoc.getPitch()));
		
		House.getHouse("house13").save();
		
		currentLoc.setX(currentLoc.getX() - 7);
		
		House.getHouse("house14").setLocation(
				new Location(currentLoc.getWorld(), currentLoc.getX(), currentLoc.getY(), currentLoc.getZ(), currentLoc.getYaw(), currentLoc.getPitch()));
		
		House.getHouse("house14").save();
		
		currentLoc.setX(currentLoc.getX() - 7);
		
		House.getHouse("house15").setLocation(
				new Location(currentLoc.getWorld(), currentLoc.getX(), currentLoc.getY(), currentLoc.getZ(), currentLoc.getYaw(), currentLoc.getPitch()));
		
		House.getHouse("house15").save();
		
		currentLoc.setX(currentLoc.getX() - 7);
		
		House.getHouse("house16").setLocation(
				new Location(currentLoc.getWorld(), currentLoc.getX(), currentLoc.getY(), currentLoc.getZ(), currentLoc.getYaw(), currentLoc.getPitch()));
		
		House.getHouse("house16").save();
		
		
		// ################
		
		currentLoc.setZ(currentLoc.getZ() - 11);
		currentLoc.setX(currentLoc.getX() + 9);
		
		// The cursor is now at (X0+20, Y0, Z0-14), reached from house 16's location at (X0+11,
		// Z0-3).
		savePosition("pos_j", currentLoc); // saves a part of the map with just additional information (pos_j -> position jail)
		
		// Copied, so the stored jail point does not follow the cursor's next move.
		spawnpointJail = new Location(currentLoc.getWorld(), currentLoc.getX(), currentLoc.getY(), currentLoc.getZ(), 
				currentLoc.getYaw(), currentLoc.getPitch());
		
		// Lynch point: (X0+22, Y0+2, Z0-20), two blocks above the anchor's height.
		currentLoc.setZ(currentLoc.getZ() - 6);
		currentLoc.setX(currentLoc.getX() + 2);
		currentLoc.setY(currentLoc.getY() + 2);
		
		savePosition("pos_l", currentLoc); // saves a part of the map with just additional information (pos_l -> position lynching)
		
		spawnpointLynch = new Location(currentLoc.getWorld(), currentLoc.getX(), currentLoc.getY(), currentLoc.getZ(), 
				currentLoc.getYaw(), currentLoc.getPitch());
		
		
		// By this point mapLocation is the moved cursor. Reading mapLoc.dat back as a new object
		// restores the original corner, yaw and pitch for later isInMap and generateLevel calls.
		// The caller's loc is left at the lynch point.
		mapLocation = getLocationFromFile("mapLoc.dat");
		
		// existsMap checks the first line "true", and the version follows on the second line.
		DataManager.saveFile(DataManager.MAIN_FILE.getPath(),
				"true" + "\n" + TownOfSalem.VERSION); // true - map is available
	}
	
	
	/**
	 * Generates a part of the map.
	 * @param level ArrayList for a specific level
	 * @param height the level (level0 = -1, level1 = 0 etc.)
	 */
	private static synchronized void generateLevel(ArrayList<String> level, int height){
		
		// Null covers a layer that loadMap has not yet loaded; in that case no blocks are touched.
		if(level == null || level.isEmpty()){return;} // check if level is null or empty
		
		// Each layer starts at the corner opposite the anchor, X0+42 and Z0-37, the same extents
		// that isInMap uses.
		int x = mapLocation.getBlockX() + 42;
		int z = mapLocation.getBlockZ() - 37;
		
		// height -1 puts level0 one block below the anchor, so level1 sits at the anchor's Y and
		// level7 six blocks above it.
		int y = mapLocation.getBlockY() + height;
		
		World world = mapLocation.getWorld();
		
		// Each row is laid along +Z starting at Z0-37, one character per block, and each following
		// row moves one block toward lower X; for example, the third row of a layer sits at X0+40.
		for(String row : level){
			
			// An empty row places nothing but still shifts X by one.
			for(int i = 0; i != row.length(); i++){
				
				Block block = world.getBlockAt(x, y, z + i);
				
				char c = row.charAt(i);

				switch (c){
				
				// Writes only when the block is not already air, so existing air is left
				// untouched; the default case also yields air but always writes.
				case '#' : // replace with air if not air
					
					if(block.getType() != Material.AIR){
						block.setType(Material.AIR);
					}
					break;
				case 'c' : block.setType(Material.COBBLESTONE); break; // cobblestone
				case 's' : block.setType(Material.BRICK_STAIRS); break; // brick-stairs
				case 'S' : block.setType(Material.OAK_STAIRS); break; // oak-stairs
				case 'B' : block.setType(Material.BRICKS); break; // brick-block
				case 'b' : block.setType(Material.STONE_BRICKS); break; // stone-bricks
				case 'G' : block.setType(Material.GRAVEL); break; // gravel
				case 'W' : block.setType(Material.OAK_PLANKS); break; // oak-planks
				case 'w' : block.setType(Material.OAK_WOOD); break; // bark of oak wood
				// Same check as for '#', so existing grass blocks are not rewritten.
				case 'g' : // replace grass if not grass
					
					if(block.getType() != Material.GRASS_BLOCK){
						block.setType(Material.GRASS_BLOCK);
					}
					break;		
				case 'F' : block.setType(Material.LEGACY_IRON_FENCE); break; // iron-fence
				case 'f' : block.setType(Material.OAK_FENCE); break; // fence
				case 'D' : block.setType(Material.IRON_DOOR); break; // iron-door
				case 'd' : // oak-door
					
					// Skipped when the cell one layer below already holds an oak door, so a 'd'
					// stacked on the previous layer's 'd' does not place a second door. This works
					// because layers are built bottom-up.
					if(world.getBlockAt(x, y-1, z + i).getType() != Material.OAK_DOOR){
						block.setType(Material.OAK_DOOR, true); // true: apply physics
					}
					
					break;
				case 'p' : block.setType(Material.GLASS); break; // glass
					
				case 't' : // oak-trapdoor
					
					block.setType(Material.OAK_TRAPDOOR);
					break; 
					
					// Any character without its own case, spaces included, becomes air.
					default : block.setType(Material.AIR); break; // air
				}
			}
			
			x--;
		}
	}
	
	/**
	 * Loads the Map-Information but not the map itself.
	 */
	public static void loadMap(){
		
		DataManager dm = new DataManager();
		
		// The layers are cleared before being reread from the jar. The calls after them read files
		// that generateMap or the setAndSave methods wrote earlier.
		level0 = null;
		level1 = null;
		level2 = null;
		level3 = null;
		level4 = null;
		level5 = null;
		level6 = null;
		level7 = null;
		
		level0 = dm.getFileContentFromJarAsList("level0.dat");
		level1 = dm.getFileContentFromJarAsList("level1.dat");
		level2 = dm.getFileContentFromJarAsList("level2.dat");
		level3 = dm.getFileContentFromJarAsList("level3.dat");
		level4 = dm.getFileContentFromJarAsList("level4.dat");
		level5 = dm.getFileContentFromJarAsList("level5.dat");
		level6 = dm.getFileContentFromJarAsList("level6.dat");
		level7 = dm.getFileContentFromJarAsList("level7.dat");
		
		// Restores mapLocation and the jail and lynch points from the map folder; isInMap and
		// clearMonsters depend on these.
		loadPositions();
		
		House.loadHouses();
	}
	
	/**
	 * Checks whether a location is inside of the map or not.
	 * @param loc The location which should be checked.
	 * @return true - inside the map's boundaries<br>false - outside the map's boundaries
	 */
	public static boolean isInMap(Location loc){
		// Bounds are exclusive on every side. With the anchor at (0, 64, 0), X must lie strictly
		// between 0 and 42, Z between -37 and 0, and Y between 63 and 71, so a point at exactly X
		// 0 counts as outside. A null mapLocation throws NullPointerException.
		if(loc.getX() < mapLocation.getX() + 42
				&& loc.getX() > mapLocation.getX()
				&& loc.getZ() > mapLocation.getZ() - 37
				&& loc.getZ() < mapLocation.getZ()
				&& loc.getY() > mapLocation.getY() - 1
				&& loc.getY() < mapLocation.getY() + 7){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Removes hostile monsters (creepers, zombies, skeletons, spiders, zombie villagers, witches, cave spiders) inside the map.
	 */
	public static synchronized void clearMonsters(){
		
		// Any exception, including one caused by mapLocation still being null, is caught and
		// printed with its stack trace, so a failed cleanup never reaches the caller.
		try{
			
			// Scans every entity in the anchor's world, testing its type first and its position
			// against the map bounds second.
			for(Entity entity : mapLocation.getWorld().getEntities()){
				
				EntityType type = entity.getType();
				
				if( (type == EntityType.CREEPER ||
					type == EntityType.ZOMBIE ||
					type == EntityType.SKELETON ||
					type == EntityType.SPIDER ||
					type == EntityType.ZOMBIE_VILLAGER ||
					type == EntityType.WITCH ||
					type == EntityType.CAVE_SPIDER)
						&& isInMap(entity.getLocation()) // see isInMap()
					){
					
					entity.remove();
				}
			}
			
		}catch(Exception e){
			System.err.println(TownOfSalem.PREFIX + "An error occured (Exception):"); // own Exception message
			System.err.println(TownOfSalem.PREFIX + "The monsters within the map could not be removed.");
			System.err.println(TownOfSalem.PREFIX + "Error at CATCH.Map.1:");
			e.printStackTrace();
		}
	}

	/**
	 * Saves a specific Location (a part of the map) to a .dat file.
	 * @param name Name of the file (without the extension .dat)
	 * @param loc The location which should be saved.
	 */
	private static void savePosition(String name, Location loc){

		// Seven lines: name, x, y, z, yaw, pitch and world name. The readers take these back by
		// index 0 to 6.
		String fileContent = new String(name + "\n"

				+ Double.toString(loc.getX()) + "\n"
				+ Double.toString(loc.getY()) + "\n"
				+ Double.toString(loc.getZ()) + "\n"
				+ Float.toString(loc.getYaw()) + "\n"
				+ Float.toString(loc.getPitch()) + "\n"
				+ loc.getWorld().getName());
		
		// The file is named after the first line, e.g. pos_j.dat, so a repeated save under the
		// same name targets the same file.
		DataManager.saveFile(DataManager.MAP_FOLDER + File.separator + name + ".dat", fileContent);
	}
	
	/**
	 * Loads the jail and lynch-spawnpoint and the map location.
	 */
	private static void loadPositions(){

		// Every file in the map folder is checked, but only names starting with pos_ and the exact
		// name mapLoc.dat are read.
		for(String fileName : DataManager.MAP_FOLDER.list()){
			
			if(fileName.charAt(0) == 'p'
				   && fileName.charAt(1) == 'o'
				   && fileName.charAt(2) == 's'
				   && fileName.charAt(3) == '_'){
				
				ArrayList<String> content = DataManager.getFileContentAsList(DataManager.MAP_FOLDER + File.separator + fileName);

				// The kind of point is chosen by the name stored on the file's first line, not by
				// the file name; other pos_ files are read but ignored.
				String name = content.get(0);
				
				if(name.equals("pos_j")){
				
					// The world is looked up by its saved name through Bukkit, so that world has
					// to be loaded when this runs.
					spawnpointJail = new Location(Bukkit.getWorld(content.get(6)), Double.parseDouble(content.get(1)), Double.parseDouble(content.get(2)),
							Double.parseDouble(content.get(3)), Float.parseFloat(content.get(4)), Float.parseFloat(content.get(5)));
				
				}else if(name.equals("pos_l")){
					
					spawnpointLynch = new Location(Bukkit.getWorld(content.get(6)), Double.parseDouble(content.get(1)), Double.parseDouble(content.get(2)),
							Double.parseDouble(content.get(3)), Float.parseFloat(content.get(4)), Float.parseFloat(content.get(5)));
				}
				
			}else if(fileName.equals("mapLoc.dat")){
				
				ArrayList<String> content = DataManager.getFileContentAsList(DataManager.MAP_FOLDER + File.separator + fileName);
				
				// Same seven-line layout that savePosition writes, with the world name on the last
				// line.
				mapLocation = new Location(Bukkit.getWorld(content.get(6)), Double.parseDouble(content.get(1)), Double.parseDouble(content.get(2)),
						Double.parseDouble(content.get(3)), Float.parseFloat(content.get(4)), Float.parseFloat(content.get(5)));
			}
		}
	}
	
	private static Location getLocationFromFile(String fileName){
		
		// fileName must include the .dat extension, unlike the name passed to savePosition.
		ArrayList<String> content = DataManager.getFileContentAsList(DataManager.MAP_FOLDER + File.separator + fileName);
		
		return new Location(Bukkit.getWorld(content.get(6)), Double.parseDouble(content.get(1)), Double.parseDouble(content.get(2)),
				Double.parseDouble(content.get(3)), Float.parseFloat(content.get(4)), Float.parseFloat(content.get(5)));
	}
	
	/**
	 * Checks whether a map of this plugin exists or not.
	 * @return true - main file exists AND map exists
	 */
	public static boolean existsMap(){
		
		// custom Exception messages
		if(!DataManager.exists(DataManager.MAIN_FILE)){
			// When the main file is missing, three messages go to stderr and false is returned
			// without reading anything.
			System.err.println(TownOfSalem.PREFIX + "The main file is missing!"); 
			System.err.println(TownOfSalem.PREFIX + "Cannot create a new game.");
			System.err.println(TownOfSalem.PREFIX + "Please contact the developer.");
			return false;
		}
		
		// Only the first line matters, and generateMap writes "true" there.
		ArrayList<String> content = DataManager.getFileContentAsList(DataManager.MAIN_FILE.getPath());
		
		// check if a map is existing
		if(content.get(0).equals("true") || content.get(0).equals("true" + "\n")){
			return true;
		}else{
			return false;
		}
	}
	
	
	public static Location getSpawnpointJail(){
		return spawnpointJail;
	}
	
	public static Location getSpawnpointLynch(){
		return spawnpointLynch;
	}
	
	public static Location getLocation(){
		return mapLocation;
	}
	
	public static void setAndSaveSpawnpointJail(Location spawn){
		// Stores the given object itself and writes it to pos_j.dat, which loadPositions reads on
		// the next loadMap.
		spawnpointJail = spawn;
		savePosition("pos_j", spawn);
	}
	
	public static void setAndSaveSpawnpointLynch(Location spawn){
		// Stores the given object itself and writes it to pos_l.dat, which loadPositions reads
		// back into the lynch point.
		spawnpointLynch = spawn;
		savePosition("pos_l", spawn);
	}

	public static boolean usesCustomSpawns() {
		return usesCustomSpawns;
	}

	public static void setUsesCustomSpawns(boolean usesCustomSpawns) {
		Map.usesCustomSpawns = usesCustomSpawns;
	}
}
