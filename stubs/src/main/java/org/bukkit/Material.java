/*
 * Stand-in for the game server's API (org.bukkit), written from what the plugin calls.
 */
package org.bukkit;

public enum Material {
	AIR, BRICKS, BRICK_STAIRS, COBBLESTONE, GLASS, GRASS_BLOCK, GRAVEL, IRON_DOOR, LEGACY_IRON_FENCE, OAK_DOOR,
	OAK_FENCE, OAK_PLANKS, OAK_STAIRS, OAK_TRAPDOOR, OAK_WOOD, STONE_BRICKS
}
