package me.sub.cRanks.Files;

import java.io.File;
import java.io.IOException;

import me.sub.cRanks.Main.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * ranks.yml: the ranks (ranks.ranklist, and ranks.<name>.name and .guicolor for each) and the rank
 * each player was given (players.<player>).
 */
public class Ranks {
	private static File file;
	private static FileConfiguration ranks;

	public static void setup() {
		file = new File(Main.getInstance().getDataFolder(), "ranks.yml");
		if (!file.exists()) {
			Main.getInstance().saveResource("ranks.yml", false);
		}
		ranks = YamlConfiguration.loadConfiguration(file);
	}

	public static FileConfiguration get() {
		return ranks;
	}

	public static void save() {
		try {
			ranks.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
