/*
 * Stand-in for a connected player of the game server. Written from what the plugin calls; not the
 * real server. It keeps every message it receives and reports what the player sees.
 */
package standin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class StandInPlayer implements Player {
	private final String name;
	private final StandInServer server;
	private final List<String> messages = new ArrayList<>();
	private final Set<String> hidden = new HashSet<>();
	private Location location;
	private boolean op = false;

	StandInPlayer(String name, StandInServer server, World world) {
		this.name = name;
		this.server = server;
		this.location = new Location(world, 0, 64, 0, 0f, 0f);
	}

	static String stripColors(String text) {
		return text.replaceAll("\u00a7.", "");
	}

	/**
	 * Stores a message without reporting it; a broadcast is reported once by the server.
	 */
	void receive(String message) {
		messages.add(message);
	}

	@Override
	public void sendMessage(String message) {
		receive(message);
		server.print("[" + name + "] " + stripColors(message));
	}

	/**
	 * Every message received so far, colour codes removed.
	 */
	public List<String> getMessages() {
		List<String> plain = new ArrayList<>();
		for (String m : messages)
			plain.add(stripColors(m));
		return plain;
	}

	public void clearMessages() {
		messages.clear();
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean hasPermission(String permission) {
		return server.hasPermission(this, permission);
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	@Override
	public EntityType getType() {
		return EntityType.PLAYER;
	}

	@Override
	public Location getLocation() {
		return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
	}

	void setLocation(Location location) {
		this.location = location;
	}

	@Override
	public void teleport(Location location) {
		setLocation(new Location(location.getWorld(), location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch()));
		server.print("[" + name + "] teleported to " + location);
	}

	@Override
	public void remove() {
		server.quit(this);
	}

	@Override
	public boolean canSee(Player player) {
		return !hidden.contains(player.getName());
	}

	/**
	 * Only records the name; unlike Bukkit, nothing stops the hidden player from being shown to
	 * this one.
	 */
	@Override
	public void hidePlayer(Player player) {
		hidden.add(player.getName());
		server.print("[" + name + "] can no longer see " + player.getName());
	}

	@Override
	public void showPlayer(Player player) {
		hidden.remove(player.getName());
		server.print("[" + name + "] can see " + player.getName() + " again");
	}

	@Override
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		server.print("[" + name + "] hears " + sound);
	}
}
