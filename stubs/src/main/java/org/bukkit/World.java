/*
 * Stand-in for the game server's API (org.bukkit), written from what the plugin calls.
 */
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

/**
 * A world with its time of day, its stored blocks and the entities in it. Time changes and removed
 * entities are reported to the server's output.
 */
public class World {
	private final String name;
	private final Consumer<String> out;
	private final HashMap<String, Block> blocks = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();
	private long time = 0;

	public World(String name, Consumer<String> out) {
		this.name = name;
		this.out = out;
	}

	public String getName() {
		return name;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
		// Reports the change, which Bukkit's setTime does not.
		out.accept("[" + name + "] time set to " + time);
	}

	/**
	 * A block that was never set is air.
	 */
	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + "," + y + "," + z, k -> new Block(this, x, y, z));
	}

	public List<Entity> getEntities() {
		return new ArrayList<>(entities);
	}

	public void addEntity(Entity entity) {
		entities.add(entity);
	}

	public void removeEntity(Entity entity) {
		if (entities.remove(entity))
			out.accept("[" + name + "] " + entity.getType().name().toLowerCase() + " removed at " + entity.getLocation());
	}
}
