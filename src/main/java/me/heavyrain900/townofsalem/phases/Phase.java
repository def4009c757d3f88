/*
 * Base for the timed game phases: it holds the plugin they schedule with and an optional
 * BukkitTask handle, and it requires a toString that the phases log as their name.
 */
package me.heavyrain900.townofsalem.phases;

import me.heavyrain900.townofsalem.TownOfSalem;

import org.bukkit.scheduler.BukkitTask;

public abstract class Phase implements Runnable{

	protected TownOfSalem plugin;
	protected BukkitTask task;

	public BukkitTask getTask() {
		return task;
	}

	public void setTask(BukkitTask task) {
		this.task = task;
	}

	public Phase(TownOfSalem plugin) {
		this.plugin = plugin;
	}
	
	@Override
	abstract public String toString();
}
