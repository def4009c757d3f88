/*
 * Stand-in for a monster of the game server's world. Written from what the plugin calls; not the
 * real server.
 */
package standin;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

public class Mob implements LivingEntity {
	private final EntityType type;
	private final Location location;

	public Mob(EntityType type, Location location) {
		this.type = type;
		this.location = location;
	}

	/**
	 * Spawns a mob of that type at that spot of the world.
	 */
	public static Mob spawn(World world, EntityType type, double x, double y, double z) {
		Mob mob = new Mob(type, new Location(world, x, y, z, 0f, 0f));
		world.addEntity(mob);
		return mob;
	}

	@Override
	public EntityType getType() {
		return type;
	}

	/**
	 * Returns the stored location; Bukkit returns a copy.
	 */
	@Override
	public Location getLocation() {
		return location;
	}

	@Override
	public void remove() {
		location.getWorld().removeEntity(this);
	}
}
