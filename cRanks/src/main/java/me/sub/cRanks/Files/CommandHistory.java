package me.sub.cRanks.Files;

import java.io.File;
import java.io.IOException;

import me.sub.cRanks.Main.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * commandhistory.yml, the flat-file rank history: history.amount events, each under
 * history.event.<n> (n from 0) with affected, time, event and executor.
 */
public class CommandHistory {
	private static File file;
	private static FileConfiguration history;

	public static void setup() {
		file = new File(Main.getInstance().getDataFolder(), "commandhistory.yml");
		history = YamlConfiguration.loadConfiguration(file);
		if (!file.exists()) {
			history.set("history.amount", 0);
			save();
		}
	}

	public static FileConfiguration get() {
		return history;
	}

	public static void save() {
		try {
			history.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
