/*
 * Plugin entry point. onEnable sets the static instance first, because the file and SQL helpers
 * reach the plugin through it. It then loads config.yml, ranks.yml and commandhistory.yml before
 * anything reads them. In SQL mode it connects and copies each rank's guicolor into the ranks
 * table, and only after that does it register the listeners and the /rank executor.
 */
package me.sub.cRanks.Main;

import java.sql.SQLException;

import me.sub.cRanks.Commands.RankCommand;
import me.sub.cRanks.Events.ClickEvent;
import me.sub.cRanks.Files.CommandHistory;
import me.sub.cRanks.Files.Ranks;
import me.sub.cRanks.History.HistoryClickEvent;
import me.sub.cRanks.SQL.MySQL;
import me.sub.cRanks.SQL.SQLGetter;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

public class Main extends JavaPlugin {
	private static Main instance;

	public MySQL SQL;
	public SQLGetter data;
	// The target each player picked in the "What Player?" menu.
	public Multimap<Player, Player> playername = ArrayListMultimap.create();

	public static Main getInstance() {
		return instance;
	}

	@Override
	public void onEnable() {
		instance = this;
		saveDefaultConfig();
		Ranks.setup();
		CommandHistory.setup();

		// In FLAT_FILE mode SQL and data stay null, which is why onDisable checks SQL.
		if (getConfig().getString("settings.ConfigurationType").equals("SQL")) {
			SQL = new MySQL();
			data = new SQLGetter();
			try {
				SQL.connect();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// A failed connect leaves the connection null, so table setup is skipped but the
			// plugin still enables.
			if (SQL.isConnected()) {
				data.createTables();
				for (String rank : Ranks.get().getStringList("ranks.ranklist")) {
					data.addRank(rank, Ranks.get().getString("ranks." + rank + ".guicolor"));
				}
			}
		}

		getServer().getPluginManager().registerEvents(new ClickEvent(this), this);
		getServer().getPluginManager().registerEvents(new HistoryClickEvent(), this);
		getCommand("rank").setExecutor(new RankCommand(this));
	}

	@Override
	public void onDisable() {
		if (SQL != null) {
			SQL.disconnect();
		}
	}
}
