/*
 * Stand-in for the game server's API (org.bukkit), written from what the plugin calls.
 */
package org.bukkit;

public enum Sound {
	ENTITY_PLAYER_ATTACK_CRIT, ENTITY_PLAYER_HURT, ENTITY_PLAYER_DEATH
}
