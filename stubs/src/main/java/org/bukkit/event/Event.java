/*
 * Stand-in for the game server's API (org.bukkit), written from what the plugin calls.
 */
package org.bukkit.event;

/**
 * Base of the events the server hands to listeners. Every event the plugin handles can be
 * cancelled, so the flag lives here.
 */
public abstract class Event {
	private boolean cancelled = false;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
