// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only five of Bukkit's codes exist here.
	 */
	RED('c'), DARK_GRAY('8'), DARK_RED('4'), UNDERLINE('n'), ITALIC('o');

	final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "§" + code;
	}
}
