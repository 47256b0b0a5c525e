/*
 * Handles the player-only /rank command. Single-word subcommands open the menus built by RGUIInvs
 * and History, and "set" goes to setRank. setRank updates ranks.yml and then appends a history
 * event, either to commandhistory.yml or through plugin.data, depending on
 * settings.ConfigurationType. Every path returns true, so Bukkit never shows its own usage text.
 */
package me.sub.cRanks.Commands;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.sub.cRanks.Files.CommandHistory;
import me.sub.cRanks.Files.Ranks;
import me.sub.cRanks.History.History;
import me.sub.cRanks.Main.Main;
import me.sub.cRanks.Utils.Color;
import me.sub.cRanks.Utils.RGUIInvs;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /rank gui, /rank list, /rank history and /rank set <player> <rank>, for players only.
 */
public class RankCommand implements CommandExecutor {
	/**
	 * Supplies the menu builders, the config and, in SQL mode, the data access that setRank writes
	 * history through.
	 */
	Main plugin;

	public RankCommand(Main plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(Color.chat("&cOnly players can use this command."));
			return true;
		}
		Player p = (Player) sender;
		// Subcommand names ignore case. A wrong argument count, such as "/rank set <player>" with
		// only two words, falls through to the usage message.
		if (args.length == 1 && args[0].equalsIgnoreCase("gui")) {
			new RGUIInvs(plugin).RankGui(p);
		} else if (args.length == 1 && args[0].equalsIgnoreCase("list")) {
			new RGUIInvs(plugin).RankList(p);
		} else if (args.length == 1 && args[0].equalsIgnoreCase("history")) {
			new History().load(p);
		} else if (args.length == 3 && args[0].equalsIgnoreCase("set")) {
			setRank(p, args[1], args[2]);
		} else {
			p.sendMessage(Color.chat("&cUsage: /rank gui, /rank list, /rank history or /rank set <player> <rank>"));
		}
		return true;
	}

	/**
	 * Gives an online player a rank of ranks.ranklist and records the event in the store that
	 * settings.ConfigurationType names.
	 */
	private void setRank(Player p, String name, String rank) {
		Player target = Bukkit.getPlayer(name);
		if (target == null) {
			p.sendMessage(Color.chat("&cThe player " + name + " is not online."));
			return;
		}
		// The rank must appear in ranks.ranklist exactly, since List.contains compares
		// case-sensitively.
		if (!Ranks.get().getStringList("ranks.ranklist").contains(rank)) {
			p.sendMessage(Color.chat("&cThe rank " + rank + " does not exist."));
			return;
		}
		// The key uses the name of the player Bukkit found, not the text that was typed.
		Ranks.get().set("players." + target.getName(), rank);
		Ranks.save();

		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		String event = "/rank set " + target.getName() + " " + rank;
		// Stored as a UUID string, which History's executorName parses back into a player name.
		String executor = p.getUniqueId().toString();
		String storage = plugin.getConfig().getString("settings.ConfigurationType");
		if (storage.equals("FLAT_FILE")) {
			// history.amount is the next free index. With amount 3 the event goes under
			// history.event.3 and the count becomes 4, so the keys stay 0 to amount - 1 as History
			// reads them.
			int id = CommandHistory.get().getInt("history.amount");
			CommandHistory.get().set("history.event." + id + ".affected", rank);
			CommandHistory.get().set("history.event." + id + ".time", time);
			CommandHistory.get().set("history.event." + id + ".event", event);
			CommandHistory.get().set("history.event." + id + ".executor", executor);
			CommandHistory.get().set("history.amount", id + 1);
			CommandHistory.save();
		} else if (storage.equals("SQL")) {
			// The database chooses the ID itself, from its row count.
			plugin.data.addHistory(rank, time, event, executor);
		}
		p.sendMessage(Color.chat("&aSet " + target.getName() + "'s rank to " + rank + "."));
	}
}
