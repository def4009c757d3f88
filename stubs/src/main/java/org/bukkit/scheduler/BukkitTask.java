/*
 * Stand-in for the game server's API (org.bukkit), written from what the plugin calls.
 */
package org.bukkit.scheduler;

/**
 * A task waiting for its tick; a cancelled task never runs.
 */
public class BukkitTask {
	final Runnable runnable;
	final long dueTick;
	final long order;
	private boolean cancelled = false;

	BukkitTask(Runnable runnable, long dueTick, long order) {
		this.runnable = runnable;
		this.dueTick = dueTick;
		this.order = order;
	}

	public void cancel() {
		cancelled = true;
	}

	public boolean isCancelled() {
		return cancelled;
	}
}
