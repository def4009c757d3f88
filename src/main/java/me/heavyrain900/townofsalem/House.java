/*
 * Keeps a static registry of houses, each with an id plus a night and a day spawn Location, and
 * stores each house as its own text file in the map folder. Every constructor adds the new house
 * to the shared list, which is why loadHouses clears the list before rebuilding it from disk. save
 * writes fourteen lines (the id, the night x, y, z, yaw, pitch and world, a "#" separator, then
 * the same six fields for day), and loadHouses reads them back by those positions.
 */
package me.heavyrain900.townofsalem;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class House 
{
	/**
	 * Shared by all houses; getHouseList hands out this same list, so callers' changes affect the
	 * registry.
	 */
	private static ArrayList<House> houseList = new ArrayList<House>();
	private Location nightSpawn = null;
	private Location daySpawn = null;
	private String id = null;
	
	public House (String id, Location loc, Location daySpawn)
	{
		this.id = id;
		this.nightSpawn = loc;
		this.daySpawn = daySpawn;
		houseList.add(this);
	}
	
	public House (String id, Location loc)
	{
		this.id = id;
		this.nightSpawn = loc;
		houseList.add(this);
	}
	
	public House(String id)
	{
		this.id = id;
		houseList.add(this);
	}
	
	public void save()
	{
		// A house made with the one- or two-argument constructor is not written until both spawns
		// are set.
		if (nightSpawn == null || daySpawn == null)
		{
			return;
		}
		String fileContent = new String(id + "\n" + nightSpawn.getX() + "\n" + nightSpawn.getY() + "\n" + nightSpawn.getZ() + "\n" + nightSpawn.getYaw() + "\n" + nightSpawn.getPitch() + "\n" + nightSpawn.getWorld().getName() + "\n" + "#" + "\n" + daySpawn.getX() + "\n" + daySpawn.getY() + "\n" + daySpawn.getZ() + "\n" + daySpawn.getYaw() + "\n" + daySpawn.getPitch() + "\n" + daySpawn.getWorld().getName());
		DataManager.saveFile(DataManager.MAP_FOLDER + File.separator + id + ".dat", fileContent);
	}
	
	public static void loadHouses()
	{
		houseList.clear();
		for (String fileName : DataManager.MAP_FOLDER.list())
		{
			// Only files whose names begin with "house" are read back as houses.
			if (fileName.charAt(0) == 'h' && fileName.charAt(1) == 'o' && fileName.charAt(2) == 'u' && fileName.charAt(3) == 's' && fileName.charAt(4) == 'e')
			{
				ArrayList<String> content = DataManager.getFileContentAsList(DataManager.MAP_FOLDER + File.separator + fileName);
				// The night world name is at index 6, with coordinates at 1–3 and yaw and pitch at
				// 4–5; the day fields sit eight lines later, after the "#" at index 7.
				Location night = new Location(Bukkit.getWorld(content.get(6)), Double.parseDouble(content.get(1)), Double.parseDouble(content.get(2)), Double.parseDouble(content.get(3)), Float.parseFloat(content.get(4)), Float.parseFloat(content.get(5)));
				Location day = new Location(Bukkit.getWorld(content.get(13)), Double.parseDouble(content.get(8)), Double.parseDouble(content.get(9)), Double.parseDouble(content.get(10)), Float.parseFloat(content.get(11)), Float.parseFloat(content.get(12)));
				// The constructor registers the house itself, so the new object need not be kept.
				new House(content.get(0), night, day);
			}
		}
	}
	
	public static void saveAll()
	{
		for (House house : houseList)
		{
			if (house.getLocation() == null || house.getDaySpawn() == null)
			{
				continue;
			}
			house.save();
		}
	}
	
	public static House getHouse(String id)
	{
		if (houseList.isEmpty())
		{
			return null;
		}
		for (int i = 0; i < houseList.size(); i++)
		{
			// Returns the first match, so if two houses share an id, the later one is never found.
			if (houseList.get(i).getID().equals(id))
			{
				return houseList.get(i);
			}
		}
		return null;
	}
	
	public static House[] getHouseListAsArray()
	{
		// A new array holding the same House objects; later changes to the list do not resize it.
		House[] houses = new House[houseList.size()];
		for (int i = 0; i < houseList.size(); i++)
		{
			houses[i] = houseList.get(i);
		}
		return houses;
	}
	
	public static void clearHouseList()
	{
		houseList.clear();
	}
	
	/**
	 * Returns the night spawn, the location set by setLocation.
	 */
	public Location getLocation()
	{
		return nightSpawn;
	}
	
	public Location getDaySpawn()
	{
		return daySpawn;
	}
	
	public String getID()
	{
		return id;
	}
	
	public static ArrayList<House> getHouseList()
	{
		return houseList;
	}
	
	public void setLocation(Location loc)
	{
		nightSpawn = loc;
	}
	
	public void setDaySpawn(Location daySpawn)
	{
		this.daySpawn = daySpawn;
	}
}
