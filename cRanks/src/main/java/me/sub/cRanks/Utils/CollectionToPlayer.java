package me.sub.cRanks.Utils;

import me.sub.cRanks.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class CollectionToPlayer {
	Main plugin;

	public CollectionToPlayer(Main plugin) {
		this.plugin = plugin;
	}

	/**
	 * Looks up the target stored for p again by name. A target who has logged off gives null, and
	 * p gets an error message.
	 */
	public Player CtP(Player p) {
		// Pull the player name out of the stored value's string form
		String other = plugin.playername.get(p).toString().replace("[CraftPlayer{name=", "").replace("}]", "");
		Player player = Bukkit.getPlayer(other);
		if (player != null) {
			return player;
		} else {
			p.sendMessage(Color.chat("&cAn unexpected error occured. Please check if the other player is online."));
			return null;
		}
	}

	/**
	 * Same lookup as CtP, but returns only the name.
	 */
	public String CtS(Player p) {
		// Pull the player name out of the stored value's string form
		String other = plugin.playername.get(p).toString().replace("[CraftPlayer{name=", "").replace("}]", "");
		Player player = Bukkit.getPlayer(other);
		if (player != null) {
			return player.getName();
		} else {
			p.sendMessage(Color.chat("&cAn unexpected error occured. Please check if the other player is online."));
			return null;
		}
	}
}
