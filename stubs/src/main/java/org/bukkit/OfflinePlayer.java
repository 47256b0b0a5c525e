// Stand-in for the Bukkit API: a player as the server remembers them, online or not.
package org.bukkit;

public interface OfflinePlayer {
	/** The player's name, or null when the server has never seen them. */
	String getName();
}
