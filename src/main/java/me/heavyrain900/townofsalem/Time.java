package me.heavyrain900.townofsalem;

import java.util.ArrayList;

import me.heavyrain900.townofsalem.phases.Phase;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitTask;

public final class Time{
	
	
	//########################## Variables ##############################

	//Static variables
	private static boolean isDay = true;
	private static int day = 0;
	private static int night = 0;
	private static ArrayList<Phase> phases = new ArrayList<Phase>();
	private static TownOfSalem plugin;
	
	
	//########################## Methods ###############################
	public static void addPhase(Phase phase, int delay){
		// The delay is in server ticks. The task is kept so reset() can cancel it later.
		BukkitTask task = Bukkit.getScheduler().runTaskLater(plugin, phase, delay);
		phase.setTask(task);
		phases.add(phase);
	}
	
	public static void init(TownOfSalem p){
		plugin = p;
	}
	
	//-------------------- Getters------------------
	
	public static int getNightCount(){
		return night;
	}
	
	
	public static int getDayCount(){
		return day;
	}
	
	
	//Check if it is the first day. If so true will be returned.
	public static boolean isFirstDay(){
		if(day == 1) return true;
		
		return false;
	}
	
	
	//Only returns true while it is day.
	public static boolean isDay(){
		return isDay;
	}
	
	
	//Only returns true if there is a night.
	public static boolean isNight(){
		return !isDay;
	}
	
	
	
	//-------------------- Setters------------------
	
	
	//This method sets the time to day and increases the day count
	public static void setDay(){
		isDay = true;
		// 6000 is noon in Minecraft world time, and 18000 below is midnight.
		Map.getLocation().getWorld().setTime(6000);
		
		// The counter starts at 0, so the first setDay() makes isFirstDay() true.
		day++;
	}
	
	
	//This method sets the time to night and increases the night count
	public static void setNight(){
		isDay = false;
		Map.getLocation().getWorld().setTime(18000);
		
		night++;
	}
	
	
	//Resets the time to defaults.
	public static void reset(){
		isDay = true;
		day = 0;
		night = 0;
		
		// Pending phase tasks are cancelled before the list is cleared, so none fire after a
		// reset.
		for(Phase phase : phases){
			BukkitTask task = phase.getTask();
			
			if(task != null)
				task.cancel();
		}
		phases.clear();
		
		Map.getLocation().getWorld().setTime(6000L);
	}
	
	public static int getPhasesAmount(){
		return phases.size();
	}
	
	public static String getPhasesList(){
		if(phases.size() == 0)
			return "";
		
		if(phases.size() == 1)
			return phases.get(0).toString();
		
		StringBuilder sb = new StringBuilder(phases.get(0).toString());
		
		for(int i = 1; i < phases.size(); i++){
			// Joins as "a, b, c", with no trailing separator.
			sb.append(", " + phases.get(i).toString());
		}
		return sb.toString();
	}
	
	private Time(){}
}
