/*
 * Stand-in for the game server's API (org.bukkit), written from what the plugin calls.
 */
package org.bukkit.configuration.file;

import java.util.Map;

/**
 * Settings read from a YAML file, with the plugin's bundled file as defaults. Paths are dotted,
 * as in "RoleList.Role_1".
 */
public class FileConfiguration {
	public static class Options {
		private boolean copyDefaults = false;

		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}

	private final Map<?, ?> values;
	private final Map<?, ?> defaults;
	private final Options options = new Options();

	/**
	 * Either map may be null for a missing or empty file.
	 */
	public FileConfiguration(Map<?, ?> values, Map<?, ?> defaults) {
		this.values = values;
		this.defaults = defaults;
	}

	public Options options() {
		return options;
	}

	public boolean getBoolean(String path, boolean def) {
		Object value = get(path);
		return value instanceof Boolean ? (Boolean) value : def;
	}

	public int getInt(String path, int def) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : def;
	}

	public String getString(String path, String def) {
		Object value = get(path);
		return value != null ? value.toString() : def;
	}

	/**
	 * The file's value, else the default's while defaults are copied, else null.
	 */
	private Object get(String path) {
		Object value = find(values, path);
		if (value == null && options.copyDefaults)
			value = find(defaults, path);
		return value;
	}

	private static Object find(Map<?, ?> section, String path) {
		Object value = section;
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map))
				return null;
			value = ((Map<?, ?>) value).get(key);
		}
		return value;
	}
}
