/*
 * Stand-in for the game server that loads the plugin: it reads plugin.yml, creates and enables the
 * main class, dispatches commands, calls listeners, keeps the players, one world named 'world' and
 * a clock of 20 ticks a second. Written from what the plugin calls; not the real server.
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server {
	private final Consumer<String> out;
	private final World world;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<String, String> permissionDefaults = new HashMap<>();
	private JavaPlugin plugin = null;

	/**
	 * @param out receives each line a player, the world or the server shows
	 */
	public StandInServer(Consumer<String> out) {
		this.out = out;
		this.world = new World("world", out);
		// A server keeps its plugins in this folder, so it is there before any plugin starts.
		new File("plugins").mkdirs();
		Bukkit.setServer(this);
	}

	/**
	 * Reads plugin.yml from the class path, creates its main class and enables it.
	 */
	public JavaPlugin enablePlugin() {
		Map<?, ?> description;
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		Map<?, ?> declared = (Map<?, ?>) description.get("commands");
		for (Map.Entry<?, ?> e : declared.entrySet()) {
			Map<?, ?> c = (Map<?, ?>) e.getValue();
			commands.put(e.getKey().toString(), new Command(e.getKey().toString(), c == null ? "" : String.valueOf(c.get("usage"))));
		}
		Map<?, ?> permissions = (Map<?, ?>) description.get("permissions");
		for (Map.Entry<?, ?> e : permissions.entrySet())
			permissionDefaults.put(e.getKey().toString(), String.valueOf(((Map<?, ?>) e.getValue()).get("default")));
		try {
			plugin = Class.forName(description.get("main").toString()).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Could not create the plugin's main class", e);
		}
		plugin.init(description.get("name").toString(), commands);
		plugin.onEnable();
		out.accept("[server] " + description.get("name") + " " + description.get("version") + " enabled");
		return plugin;
	}

	/**
	 * Disables the plugin as a shutdown does and drops its listeners.
	 */
	public void disablePlugin() {
		plugin.onDisable();
		HandlerList.unregisterAll(plugin);
		out.accept("[server] plugin disabled");
	}

	/**
	 * A player connects in world 'world' at 0 64 0, not op.
	 */
	public StandInPlayer login(String name) {
		StandInPlayer player = new StandInPlayer(name, this, world);
		players.put(name.toLowerCase(), player);
		out.accept("[server] " + name + " joined the server");
		return player;
	}

	/**
	 * Runs a typed command line such as "/tos game create". An executor that returns false gets
	 * the command's usage sent to the sender.
	 */
	public void dispatch(StandInPlayer sender, String line) {
		String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null || command.getExecutor() == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		// The usage goes out even when it is empty; Bukkit sends it only when it is not empty.
		if (!command.getExecutor().onCommand(sender, command, words[0], args))
			sender.sendMessage(command.getUsage().replace("<command>", words[0]));
	}

	/**
	 * A chat line that no handler cancelled goes to every player.
	 */
	public void chat(StandInPlayer player, String message) {
		if (!fire(new AsyncPlayerChatEvent(player, message)))
			broadcastMessage("<" + player.getName() + "> " + message);
	}

	/**
	 * Walks the player there unless a handler cancels the move.
	 */
	public void move(StandInPlayer player, double x, double y, double z) {
		Location to = new Location(world, x, y, z, 0f, 0f);
		if (fire(new PlayerMoveEvent(player, player.getLocation(), to)))
			out.accept("[server] " + player.getName() + " cannot move to " + to);
		else
			player.setLocation(to);
	}

	public void quit(StandInPlayer player) {
		fire(new PlayerQuitEvent(player));
		players.remove(player.getName().toLowerCase());
		out.accept("[server] " + player.getName() + " left the server");
	}

	/**
	 * Calls the listeners and reports a cancelled event.
	 *
	 * @return whether a handler cancelled it
	 */
	public boolean fire(Event event) {
		pluginManager.callEvent(event);
		if (event.isCancelled())
			out.accept("[server] " + event.getClass().getSimpleName() + " cancelled");
		return event.isCancelled();
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++)
			scheduler.tick();
	}

	/**
	 * Op has every permission; otherwise the default that plugin.yml gives it (true, false, op or
	 * not op). An undeclared permission is for ops only.
	 */
	boolean hasPermission(StandInPlayer player, String permission) {
		if (player.isOp())
			return true;
		String def = permissionDefaults.getOrDefault(permission, "op");
		// Only "true" and "not op" let a non-op through here; Bukkit also takes other spellings
		// such as notop and !op.
		return def.equals("true") || def.equals("not op");
	}

	void print(String line) {
		out.accept(line);
	}

	public World getWorld() {
		return world;
	}

	public StandInPlayer getStandInPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	@Override
	public void broadcastMessage(String message) {
		out.accept("[broadcast] " + StandInPlayer.stripColors(message));
		for (StandInPlayer p : players.values())
			p.receive(message);
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	@Override
	public World getWorld(String name) {
		// The name must match case-sensitively here; Bukkit's world lookup ignores case.
		return world.getName().equals(name) ? world : null;
	}

	@Override
	public Player getPlayer(String name) {
		// Only an exact name, ignoring case, is found; Bukkit also falls back to a player whose
		// name starts with it.
		return getStandInPlayer(name);
	}
}
