/*
 * Stand-in for the game server's API (org.bukkit), written from what the plugin calls.
 */
package org.bukkit.entity;

public enum EntityType {
	PLAYER, CREEPER, ZOMBIE, SKELETON, SPIDER, ZOMBIE_VILLAGER, WITCH, CAVE_SPIDER
}
