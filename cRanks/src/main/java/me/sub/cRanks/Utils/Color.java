package me.sub.cRanks.Utils;

import org.bukkit.ChatColor;

public class Color {

	/**
	 * Turns '&' colour codes into chat colours.
	 */
	public static String chat(String s) {
		return ChatColor.translateAlternateColorCodes('&', s);
	}

	/**
	 * Removes chat colours.
	 */
	public static String strip(String s) {
		return ChatColor.stripColor(s);
	}
}
