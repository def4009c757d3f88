/*
 * Console host of the stand-in game server: it enables the plugin as a server would, ticks 20
 * times a second, and reads typed lines (see the README) that stand for what players and the
 * world do. It prints what players would see. End of input disables the plugin and exits.
 */
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.event.entity.ExplosionPrimeEvent;

public class ConsoleHost {
	private static final String END = "\u0000end";

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(System.out::println);
		server.enablePlugin();

		// Lines are read on their own thread and handled on the server thread, between ticks.
		LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				String line;
				while ((line = in.readLine()) != null)
					lines.put(line);
			} catch (Exception e) {
				e.printStackTrace();
			}
			lines.add(END);
		});
		reader.setDaemon(true);
		reader.start();

		while (true) {
			String line = lines.poll(50, TimeUnit.MILLISECONDS);
			while (line != null) {
				if (line.equals(END)) {
					server.disablePlugin();
					System.exit(0);
				}
				try {
					handle(server, line.trim());
				} catch (RuntimeException e) {
					System.out.println("[host] error: " + e);
				}
				line = lines.poll();
			}
			server.tick(1);
		}
	}

	/**
	 * Handles one typed line; tests type theirs through here too.
	 */
	public static void handle(StandInServer server, String line) {
		if (line.isEmpty() || line.startsWith("#"))
			return;
		String[] w = line.split("\\s+");
		if (w[0].endsWith(":")) {
			StandInPlayer player = player(server, w[0].substring(0, w[0].length() - 1));
			String text = line.substring(w[0].length()).trim();
			if (text.startsWith("/"))
				server.dispatch(player, text);
			else
				server.chat(player, text);
			return;
		}
		switch (w[0]) {
			case "login":
				server.login(w[1]);
				return;
			case "op":
				player(server, w[1]).setOp(true);
				server.print("[server] " + w[1] + " is op");
				return;
			case "tick":
				server.tick(Integer.parseInt(w[1]));
				server.print("[server] tick " + server.getScheduler().getCurrentTick());
				return;
			case "spawn":
				Mob.spawn(server.getWorld(), EntityType.valueOf(w[1].toUpperCase()), num(w[2]), num(w[3]), num(w[4]));
				server.print("[world] " + w[1] + " spawned at " + w[2] + " " + w[3] + " " + w[4]);
				return;
			case "explode":
				Mob creeper = Mob.spawn(server.getWorld(), EntityType.CREEPER, num(w[1]), num(w[2]), num(w[3]));
				if (!server.fire(new ExplosionPrimeEvent(creeper))) {
					server.print("[world] a creeper exploded at " + creeper.getLocation());
					server.getWorld().removeEntity(creeper);
				}
				return;
			case "ignite":
				if (!server.fire(new BlockIgniteEvent(server.getWorld().getBlockAt((int) num(w[1]), (int) num(w[2]), (int) num(w[3])))))
					server.print("[world] fire at " + w[1] + " " + w[2] + " " + w[3]);
				return;
			case "hit":
				if (!server.fire(new EntityDamageByEntityEvent(player(server, w[1]))))
					server.print("[" + w[1] + "] is hit by a zombie");
				return;
			case "target":
				if (!server.fire(new EntityTargetLivingEntityEvent(player(server, w[1]))))
					server.print("[world] a zombie targets " + w[1]);
				return;
			default:
				break;
		}
		StandInPlayer player = player(server, w[0]);
		switch (w.length > 1 ? w[1] : "") {
			case "moves":
				server.move(player, num(w[2]), num(w[3]), num(w[4]));
				return;
			case "breaks":
			case "places":
				Location at = new Location(server.getWorld(), num(w[2]), num(w[3]), num(w[4]), 0f, 0f);
				boolean breaks = w[1].equals("breaks");
				if (!server.fire(breaks ? new BlockBreakEvent(player) : new BlockPlaceEvent(player))) {
					server.getWorld().getBlockAt(at.getBlockX(), at.getBlockY(), at.getBlockZ()).setType(breaks ? Material.AIR : Material.COBBLESTONE);
					server.print("[world] " + w[0] + " " + w[1] + " the block at " + at);
				}
				return;
			case "quits":
				server.quit(player);
				return;
			default:
				server.print("[host] unknown line: " + line);
		}
	}

	private static StandInPlayer player(StandInServer server, String name) {
		StandInPlayer player = server.getStandInPlayer(name);
		if (player == null)
			throw new IllegalArgumentException("no player named " + name + " (type: login " + name + ")");
		return player;
	}

	private static double num(String s) {
		return Double.parseDouble(s);
	}
}
