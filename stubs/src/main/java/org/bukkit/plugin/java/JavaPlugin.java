/*
 * Stand-in for the game server's API (org.bukkit), written from what the plugin calls.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Base of a plugin's main class. The server creates it from plugin.yml, hands it its name and
 * commands, then enables it. Its data folder is plugins/<name> under the working directory.
 */
public abstract class JavaPlugin implements Plugin {
	private String name;
	private Map<String, Command> commands;
	private FileConfiguration config = null;

	/**
	 * Called by the server's loader before onEnable.
	 */
	public final void init(String name, Map<String, Command> commands) {
		this.name = name;
		this.commands = commands;
	}

	public void onEnable() {}

	public void onDisable() {}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public File getDataFolder() {
		return new File("plugins", name);
	}

	public FileConfiguration getConfig() {
		if (config == null)
			reloadConfig();
		return config;
	}

	/**
	 * Reads config.yml from the data folder, with the jar's config.yml as defaults.
	 */
	public void reloadConfig() {
		File file = new File(getDataFolder(), "config.yml");
		try (InputStream bundled = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			Yaml yaml = new Yaml();
			Map<?, ?> values = file.exists() ? yaml.load(Files.readString(file.toPath())) : null;
			config = new FileConfiguration(values, bundled == null ? null : yaml.load(bundled));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Writes the jar's config.yml to the data folder unless a config.yml is there already.
	 */
	public void saveDefaultConfig() {
		File file = new File(getDataFolder(), "config.yml");
		if (file.exists())
			return;
		try (InputStream bundled = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			file.getParentFile().mkdirs();
			// Without a bundled config.yml this throws NullPointerException; Bukkit throws
			// IllegalArgumentException.
			Files.copy(bundled, file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
