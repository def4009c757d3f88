/*
 * Stand-in for the game server's API (org.bukkit), written from what the plugin calls.
 */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByEntityEvent extends EntityEvent {
	/**
	 * @param entity the entity that is damaged, or the one about to explode
	 */
	public EntityDamageByEntityEvent(Entity entity) {
		super(entity);
	}
}
