/*
 * Stand-in for the game server's API (org.bukkit), written from what the plugin calls.
 */
package org.bukkit.event;

/**
 * Handlers run in this order, the lowest first.
 */
public enum EventPriority {
	LOWEST, NORMAL
}
