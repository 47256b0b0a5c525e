// Stand-in for the Bukkit API: colour codes, written for cRanks.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {
	public static final char COLOR_CHAR = '\u00A7';
	private static final String CODES = "([0-9a-fk-orxA-FK-ORX])";

	private ChatColor() {
	}

	/** Turns altColorChar followed by a colour or format code into the section sign and that code. */
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return Pattern.compile(Pattern.quote(String.valueOf(altColorChar)) + CODES).matcher(text)
				.replaceAll(code -> COLOR_CHAR + code.group(1).toLowerCase());
	}

	public static String stripColor(String text) {
		return text == null ? null : text.replaceAll(COLOR_CHAR + CODES, "");
	}
}
