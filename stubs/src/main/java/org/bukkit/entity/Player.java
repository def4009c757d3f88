/*
 * Stand-in for the game server's API (org.bukkit), written from what the plugin calls.
 */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public interface Player extends LivingEntity, CommandSender {
	/**
	 * Returns a copy each call, so changing it does not move the player.
	 */
	@Override
	Location getLocation();

	void teleport(Location location);

	boolean canSee(Player player);

	void hidePlayer(Player player);

	void showPlayer(Player player);

	void playSound(Location location, Sound sound, float volume, float pitch);
}
