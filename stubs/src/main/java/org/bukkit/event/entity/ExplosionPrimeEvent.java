/*
 * Stand-in for the game server's API (org.bukkit), written from what the plugin calls.
 */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class ExplosionPrimeEvent extends EntityEvent {
	/**
	 * @param entity the entity that is damaged, or the one about to explode
	 */
	public ExplosionPrimeEvent(Entity entity) {
		super(entity);
	}
}
