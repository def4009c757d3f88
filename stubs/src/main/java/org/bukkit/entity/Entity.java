/*
 * Stand-in for the game server's API (org.bukkit), written from what the plugin calls.
 */
package org.bukkit.entity;

import org.bukkit.Location;

public interface Entity {
	EntityType getType();

	Location getLocation();

	void remove();
}
