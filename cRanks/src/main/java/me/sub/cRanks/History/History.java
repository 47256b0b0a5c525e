/*
 * Builds a 45-slot chest menu showing the first page of rank history events and opens it for the
 * given player. The storage backend is chosen by the settings.ConfigurationType config value:
 * FLAT_FILE reads the CommandHistory and Ranks configs, and SQL counts rows in the rankhistory
 * table and then reads each field through Main.getInstance().data. The server version decides
 * between flattened material names and legacy WOOL or pane items with data values. executorName
 * turns each stored executor UUID into a readable name for the item lore. If the storage type is
 * neither value, an empty menu still opens.
 */
package me.sub.cRanks.History;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.UUID;

import me.sub.cRanks.Files.CommandHistory;
import me.sub.cRanks.Files.Ranks;
import me.sub.cRanks.Main.Main;
import me.sub.cRanks.Utils.Color;
import me.sub.cRanks.Utils.GUIColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Holds no fields, so each load call builds its inventory from scratch and calls do not depend on
 * one another.
 */
public class History {
	/**
	 * All four branches lay out the same slots and differ only in where events are read and how
	 * items are made. The entries take the top three rows, slots 0 to 26, and the controls sit in
	 * the bottom two rows.
	 */
	public void load(Player p) {
		// 45 slots is five rows of nine, numbered 0 to 44, and the fixed slot numbers below depend
		// on that size.
		Inventory inv = Bukkit.createInventory(null, 45, Color.chat("&bRank History"));
		
		// Each | term is always evaluated. The server implementation package carries the version,
		// such as "v1_16_R3", so "1_13" through "1_21" selects the flattened material names and
		// anything else uses the legacy WOOL/data-value path.
		boolean ver = Bukkit.getServer().getClass().getPackage().getName().contains("1_13") | Bukkit.getServer().getClass().getPackage().getName().contains("1_14") | Bukkit.getServer().getClass().getPackage().getName().contains("1_15") | Bukkit.getServer().getClass().getPackage().getName().contains("1_16") | Bukkit.getServer().getClass().getPackage().getName().contains("1_17") | Bukkit.getServer().getClass().getPackage().getName().contains("1_18") | Bukkit.getServer().getClass().getPackage().getName().contains("1_19") | Bukkit.getServer().getClass().getPackage().getName().contains("1_20") | Bukkit.getServer().getClass().getPackage().getName().contains("1_21");
		
		/*
		 * Load items
		 */
		if (ver == true) { // 1.13 - 1.21
			// Flatfile storage
			if (Main.getInstance().getConfig().getString("settings.ConfigurationType").equals("FLAT_FILE")) {
				int amount = CommandHistory.get().getInt("history.amount");
				
				// The inventory starts empty and addItem fills the first free slot, so entry i
				// lands in slot i. For example, an amount of 5 fills slots 0 to 4, and an amount
				// of 0 or less adds no entries.
				for (int i=0; i<27 && i<amount; i++) {
					String affected = CommandHistory.get().getString("history.event." + i + ".affected");
					// The colour comes from ranks.<affected>.guicolor. When the affected name has
					// no such key, for example because it is a player, the lookup is null and the
					// code falls back to "a".
					String rankcolor = Ranks.get().getString("ranks." + affected + ".guicolor");
					if (rankcolor == null) {
						rankcolor = "a";
					}
					// GUIColor maps the single colour code to a material name, which
					// Material.getMaterial resolves on these versions.
					ItemStack wool = new ItemStack(Material.getMaterial(GUIColor.getStringColor(rankcolor)), 1);
					ItemMeta meta = wool.getItemMeta();
					ArrayList<String> lore = new ArrayList<String>();
					// Each lore line starts with "&" plus the colour code, so with code "a" the
					// prefix is "&a". The &7 and &r codes change the colour before the value.
					lore.add(Color.chat("&" + rankcolor + "Affected Rank/Player&7: &r" + affected));
					lore.add(Color.chat("&" + rankcolor + "Time of Occurance&7: &r" + CommandHistory.get().getString("history.event." + i + ".time")));
					lore.add(Color.chat("&" + rankcolor + "Event&7: &r" + CommandHistory.get().getString("history.event." + i + ".event")));
					// The executor is stored as a UUID string and is turned into a name by
					// executorName.
					lore.add(Color.chat("&" + rankcolor + "Executor&7: &r" + executorName(CommandHistory.get().getString("history.event." + i + ".executor"))));
					meta.setLore(lore);
					// The shown ID is the loop index, which is also the key the event was read
					// under.
					meta.setDisplayName(Color.chat("&" + rankcolor + "ID&7: &r" + i));
					wool.setItemMeta(meta);
					inv.addItem(wool);
				}
				
				// Row four, slots 27 to 35, gets blank-named panes as a divider between the
				// entries and the controls.
				for (int i=0; i<9; i++) {
					ItemStack wool = new ItemStack(Material.WHITE_STAINED_GLASS_PANE, 1);
					ItemMeta meta = wool.getItemMeta();
					meta.setDisplayName(" ");
					ArrayList<String> lore = new ArrayList<String>();
					meta.setLore(lore);
					wool.setItemMeta(meta);
					
					inv.setItem(27 + i, wool);
				}
				
				ItemStack r = new ItemStack(Material.REDSTONE_BLOCK);
				ItemMeta rmeta = r.getItemMeta();
				rmeta.setDisplayName(Color.chat("&cClose Menu"));
				ArrayList<String> rlore = new ArrayList<String>();
				rmeta.setLore(rlore);
				r.setItemMeta(rmeta);
				
				// Slot 44 is the last slot, in the bottom-right corner.
				inv.setItem(44, r);
				
				// page number
				ItemStack emerald = new ItemStack(Material.EMERALD_BLOCK);
				ItemMeta emeta = emerald.getItemMeta();
				emeta.setDisplayName(Color.chat("&aPage Number: &r1"));
				emerald.setItemMeta(emeta);
				
				// Slot 40 is the middle of the bottom row, slots 36 to 44. The label always reads
				// page 1 because this method only draws the first page.
				inv.setItem(40, emerald);
				
				// The feather appears only when events remain after the first 27. With 27 events
				// there is no next page; with 28 the feather goes in slot 41, next to the page
				// number.
				if (amount > 27) {
					ItemStack next = new ItemStack(Material.FEATHER);
					ItemMeta nmeta = next.getItemMeta();
					nmeta.setDisplayName(Color.chat("&dNext Page"));
					next.setItemMeta(nmeta);
					inv.setItem(41, next);
				}
			} else if (Main.getInstance().getConfig().getString("settings.ConfigurationType").equals("SQL")) {
				// SQL storage
				int amount = 0;
				
				// Only the ID column is selected, and every returned row is read just to count it.
				try (PreparedStatement ps = Main.getInstance().SQL.getConnection().prepareStatement("SELECT `ID` FROM rankhistory");
						ResultSet rs = ps.executeQuery()) {
					// The rows are counted to bound the entries and to decide whether a next page
					// exists. If the query fails, amount keeps whatever was counted before the
					// failure, 0 when nothing was read.
					while (rs.next()) {
						amount++;
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
				
				// Events are fetched by the string IDs "0" up to "26", or up to the row count
				// when fewer are stored, matching the slot each entry lands in.
				for (int i=0; i<27 && i<amount; i++) {
					// Fields are read one lookup per call, keyed by the index as a string. The
					// affected name then drives the colour lookup.
					String affected = Main.getInstance().data.getAffected(String.valueOf(i));
					String rankcolor = Main.getInstance().data.getGUIColor(affected);
					if (rankcolor == null) {
						rankcolor = "a";
					}
					// Same material resolution as the flat-file branch, with the colour coming
					// from the SQL data instead of the Ranks config.
					ItemStack wool = new ItemStack(Material.getMaterial(GUIColor.getStringColor(rankcolor)), 1);
					ItemMeta meta = wool.getItemMeta();
					ArrayList<String> lore = new ArrayList<String>();
					lore.add(Color.chat("&" + rankcolor + "Affected Rank/Player&7: &r" + affected));
					lore.add(Color.chat("&" + rankcolor + "Time of Occurance&7: &r" + Main.getInstance().data.getTime(String.valueOf(i))));
					lore.add(Color.chat("&" + rankcolor + "Event&7: &r" + Main.getInstance().data.getEvent(String.valueOf(i))));
					lore.add(Color.chat("&" + rankcolor + "Executor&7: &r" + executorName(Main.getInstance().data.getExecutor(String.valueOf(i)))));
					meta.setLore(lore);
					meta.setDisplayName(Color.chat("&" + rankcolor + "ID&7: &r" + i));
					wool.setItemMeta(meta);
					inv.addItem(wool);
				}
				
				for (int i=0; i<9; i++) {
					ItemStack wool = new ItemStack(Material.WHITE_STAINED_GLASS_PANE, 1);
					ItemMeta meta = wool.getItemMeta();
					meta.setDisplayName(" ");
					ArrayList<String> lore = new ArrayList<String>();
					meta.setLore(lore);
					wool.setItemMeta(meta);
					
					inv.setItem(27 + i, wool);
				}
				
				ItemStack r = new ItemStack(Material.REDSTONE_BLOCK);
				ItemMeta rmeta = r.getItemMeta();
				rmeta.setDisplayName(Color.chat("&cClose Menu"));
				ArrayList<String> rlore = new ArrayList<String>();
				rmeta.setLore(rlore);
				r.setItemMeta(rmeta);
				
				inv.setItem(44, r);
				
				// page number
				ItemStack emerald = new ItemStack(Material.EMERALD_BLOCK);
				ItemMeta emeta = emerald.getItemMeta();
				emeta.setDisplayName(Color.chat("&aPage Number: &r1"));
				emerald.setItemMeta(emeta);
				
				inv.setItem(40, emerald);
				
				// The row count decides whether there is a next page, so if the count query fails
				// the feather never appears.
				if (amount > 27) {
					ItemStack next = new ItemStack(Material.FEATHER);
					ItemMeta nmeta = next.getItemMeta();
					nmeta.setDisplayName(Color.chat("&dNext Page"));
					next.setItemMeta(nmeta);
					inv.setItem(41, next);
				}
			}
			
			/*
			 * Open inventory
			 */
			p.openInventory(inv);
		} else {
			// Flatfile storage
			if (Main.getInstance().getConfig().getString("settings.ConfigurationType").equals("FLAT_FILE")) {
				int amount = CommandHistory.get().getInt("history.amount");
				
				// Only the first page is drawn: at most 27 entries, fewer when fewer are stored.
				for (int i=0; i<27 && i<amount; i++) {
					String affected = CommandHistory.get().getString("history.event." + i + ".affected");
					// Same colour lookup and "a" fallback as the modern flat-file branch.
					String rankcolor = Ranks.get().getString("ranks." + affected + ".guicolor");
					if (rankcolor == null) {
						rankcolor = "a";
					}
					// On legacy servers one WOOL material covers all colours. GUIColor.getColor
					// gives the data value, which is cast to byte and then widened to the
					// constructor's short parameter.
					ItemStack wool = new ItemStack(Material.getMaterial("WOOL"), 1, (byte)GUIColor.getColor(rankcolor));
					ItemMeta meta = wool.getItemMeta();
					ArrayList<String> lore = new ArrayList<String>();
					lore.add(Color.chat("&" + rankcolor + "Affected Rank/Player&7: &r" + affected));
					lore.add(Color.chat("&" + rankcolor + "Time of Occurance&7: &r" + CommandHistory.get().getString("history.event." + i + ".time")));
					lore.add(Color.chat("&" + rankcolor + "Event&7: &r" + CommandHistory.get().getString("history.event." + i + ".event")));
					lore.add(Color.chat("&" + rankcolor + "Executor&7: &r" + executorName(CommandHistory.get().getString("history.event." + i + ".executor"))));
					meta.setLore(lore);
					meta.setDisplayName(Color.chat("&" + rankcolor + "ID&7: &r" + i));
					wool.setItemMeta(meta);
					inv.addItem(wool);
				}
				
				for (int i=0; i<9; i++) {
					// The legacy pane uses data value 0 in place of the modern
					// WHITE_STAINED_GLASS_PANE material.
					ItemStack wool = new ItemStack(Material.getMaterial("STAINED_GLASS_PANE"), 1, (short) 0);
					ItemMeta meta = wool.getItemMeta();
					meta.setDisplayName(" ");
					ArrayList<String> lore = new ArrayList<String>();
					meta.setLore(lore);
					wool.setItemMeta(meta);
					
					inv.setItem(27 + i, wool);
				}
				
				ItemStack r = new ItemStack(Material.REDSTONE_BLOCK);
				ItemMeta rmeta = r.getItemMeta();
				rmeta.setDisplayName(Color.chat("&cClose Menu"));
				ArrayList<String> rlore = new ArrayList<String>();
				rmeta.setLore(rlore);
				r.setItemMeta(rmeta);
				
				inv.setItem(44, r);
				
				// page number
				ItemStack emerald = new ItemStack(Material.EMERALD_BLOCK);
				ItemMeta emeta = emerald.getItemMeta();
				emeta.setDisplayName(Color.chat("&aPage Number: &r1"));
				emerald.setItemMeta(emeta);
				
				inv.setItem(40, emerald);
				
				if (amount > 27) {
					ItemStack next = new ItemStack(Material.FEATHER);
					ItemMeta nmeta = next.getItemMeta();
					nmeta.setDisplayName(Color.chat("&dNext Page"));
					next.setItemMeta(nmeta);
					inv.setItem(41, next);
				}
			} else if (Main.getInstance().getConfig().getString("settings.ConfigurationType").equals("SQL")) {
				// SQL storage
				int amount = 0;
				
				// The same row count as in the modern SQL branch bounds the entries and decides
				// whether the feather is shown.
				try (PreparedStatement ps = Main.getInstance().SQL.getConnection().prepareStatement("SELECT `ID` FROM rankhistory");
						ResultSet rs = ps.executeQuery()) {
					while (rs.next()) {
						amount++;
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
				
				for (int i=0; i<27 && i<amount; i++) {
					String affected = Main.getInstance().data.getAffected(String.valueOf(i));
					String rankcolor = Main.getInstance().data.getGUIColor(affected);
					if (rankcolor == null) {
						rankcolor = "a";
					}
					// Built the same way as the legacy flat-file wool, with the colour code coming
					// from the SQL data.
					ItemStack wool = new ItemStack(Material.getMaterial("WOOL"), 1, (byte)GUIColor.getColor(rankcolor));
					ItemMeta meta = wool.getItemMeta();
					ArrayList<String> lore = new ArrayList<String>();
					lore.add(Color.chat("&" + rankcolor + "Affected Rank/Player&7: &r" + affected));
					lore.add(Color.chat("&" + rankcolor + "Time of Occurance&7: &r" + Main.getInstance().data.getTime(String.valueOf(i))));
					lore.add(Color.chat("&" + rankcolor + "Event&7: &r" + Main.getInstance().data.getEvent(String.valueOf(i))));
					lore.add(Color.chat("&" + rankcolor + "Executor&7: &r" + executorName(Main.getInstance().data.getExecutor(String.valueOf(i)))));
					meta.setLore(lore);
					meta.setDisplayName(Color.chat("&" + rankcolor + "ID&7: &r" + i));
					wool.setItemMeta(meta);
					inv.addItem(wool);
				}
				
				for (int i=0; i<9; i++) {
					// Divider panes again use the legacy material name with data value 0.
					ItemStack wool = new ItemStack(Material.getMaterial("STAINED_GLASS_PANE"), 1, (short) 0);
					ItemMeta meta = wool.getItemMeta();
					meta.setDisplayName(" ");
					ArrayList<String> lore = new ArrayList<String>();
					meta.setLore(lore);
					wool.setItemMeta(meta);
					
					inv.setItem(27 + i, wool);
				}
				
				ItemStack r = new ItemStack(Material.REDSTONE_BLOCK);
				ItemMeta rmeta = r.getItemMeta();
				rmeta.setDisplayName(Color.chat("&cClose Menu"));
				ArrayList<String> rlore = new ArrayList<String>();
				rmeta.setLore(rlore);
				r.setItemMeta(rmeta);
				
				inv.setItem(44, r);
				
				ItemStack emerald = new ItemStack(Material.EMERALD_BLOCK);
				ItemMeta emeta = emerald.getItemMeta();
				emeta.setDisplayName(Color.chat("&aPage Number: &r1"));
				emerald.setItemMeta(emeta);
				
				inv.setItem(40, emerald);
				
				// 27 is one page of entries, matching the bound on the entry loop above.
				if (amount > 27) {
					ItemStack next = new ItemStack(Material.FEATHER);
					ItemMeta nmeta = next.getItemMeta();
					nmeta.setDisplayName(Color.chat("&dNext Page"));
					next.setItemMeta(nmeta);
					inv.setItem(41, next);
				}
			}
			
			/*
			 * Open inventory
			 */
			p.openInventory(inv);
			
		}
	}
	
	//Display name of the executor, or the stored name if they are offline
	static String executorName(String uuid) {
		// UUID.fromString throws on a null or malformed string. Such an exception leaves load
		// before the menu is opened.
		UUID id = UUID.fromString(uuid);
		// Bukkit.getPlayer finds only players who are online, and returns null otherwise.
		Player executor = Bukkit.getPlayer(id);
		// For an online executor the display name is used. Otherwise the name comes from the
		// server's offline-player record for that UUID.
		return executor != null ? executor.getDisplayName() : Bukkit.getOfflinePlayer(id).getName();
	}
}
