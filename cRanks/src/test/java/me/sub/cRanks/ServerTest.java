package me.sub.cRanks;

import java.io.File;
import java.util.List;

import me.sub.cRanks.Utils.Color;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.CraftServer;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plug-in in the stand-in server, loaded from its build output through plugin.yml as a
 * server loads a jar.
 */
abstract class ServerTest {
	@TempDir
	File root;
	CraftServer server;

	void start(CraftServer server) throws Exception {
		this.server = server;
		server.loadPlugin(new File("target/classes"));
	}

	@AfterEach
	void stop() {
		if (server != null) {
			server.disablePlugins();
		}
	}

	File data(String name) {
		return new File(root, "plugins/cRanks/" + name);
	}

	FileConfiguration yaml(String name) {
		return YamlConfiguration.loadConfiguration(data(name));
	}

	static String title(CraftPlayer p) {
		return p.getOpenInventory() == null ? null : Color.strip(p.getOpenInventory().getTitle());
	}

	static ItemStack item(CraftPlayer p, int slot) {
		return p.getOpenInventory().getTopInventory().getItem(slot);
	}

	/** Material, data value, display name and lore of a slot, colours stripped. */
	static String shown(CraftPlayer p, int slot) {
		return item(p, slot) == null ? null : Color.strip(item(p, slot).toString());
	}

	static String lastMessage(CraftPlayer p) {
		List<String> messages = p.getMessages();
		return messages.isEmpty() ? null : Color.strip(messages.get(messages.size() - 1));
	}

	/** Runs /rank set target rank the given number of times, as the player. */
	static void setRanks(CraftPlayer p, String target, int times, String rank) {
		for (int i = 0; i < times; i++) {
			p.performCommand("rank set " + target + " " + rank);
		}
	}
}
