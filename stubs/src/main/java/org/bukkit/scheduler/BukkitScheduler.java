/*
 * Stand-in for the game server's API (org.bukkit), written from what the plugin calls.
 */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.plugin.Plugin;

/**
 * Runs each task on the tick it is due, counted from the tick it was scheduled on. A delay of 0
 * runs on the next tick, like the real server's.
 */
public class BukkitScheduler {
	private final List<BukkitTask> pending = new ArrayList<>();
	private long currentTick = 0;
	private long scheduled = 0;

	/**
	 * The plugin is ignored; Bukkit rejects a null or disabled one.
	 */
	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		BukkitTask t = new BukkitTask(task, currentTick + Math.max(delay, 0), scheduled++);
		pending.add(t);
		return t;
	}

	/**
	 * Advances the clock one tick and runs what is due; tasks scheduled while this runs wait at
	 * least until the next tick.
	 */
	public void tick() {
		currentTick++;
		List<BukkitTask> due = new ArrayList<>();
		for (BukkitTask t : pending) {
			if (t.dueTick <= currentTick)
				due.add(t);
		}
		pending.removeAll(due);
		due.sort(Comparator.<BukkitTask>comparingLong(t -> t.dueTick).thenComparingLong(t -> t.order));
		for (BukkitTask t : due) {
			if (!t.isCancelled())
				t.runnable.run();
		}
	}

	public long getCurrentTick() {
		return currentTick;
	}
}
