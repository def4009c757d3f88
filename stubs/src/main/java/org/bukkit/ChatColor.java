/*
 * Stand-in for the game server's API (org.bukkit), written from what the plugin calls.
 */
package org.bukkit;

/**
 * Chat colours; each one reads as the section sign and its code when put into a string.
 */
public enum ChatColor {
	AQUA('b'), BLUE('9'), DARK_AQUA('3'), DARK_GRAY('8'), DARK_GREEN('2'), DARK_RED('4'), GOLD('6'),
	GRAY('7'), GREEN('a'), RED('c'), WHITE('f'), YELLOW('e');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
