/*
 * Handles clicks inside the paged Rank History chest menu. Every click there is cancelled, and
 * Close Menu shuts the menu. On servers that pass the version check, Next Page or Back Page builds
 * a fresh 45-slot menu with the same title for the neighbouring page and opens it in place of the
 * old one. The current page is kept only in the label item in slot 40, which each rebuild reads
 * and rewrites. Entries come from the CommandHistory flat file or, in SQL mode, from the
 * rankhistory table through Main's data accessor, with 27 entries per page and page n starting at
 * ID 27*(n-1).
 */
package me.sub.cRanks.History;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import me.sub.cRanks.Files.CommandHistory;
import me.sub.cRanks.Files.Ranks;
import me.sub.cRanks.Main.Main;
import me.sub.cRanks.Utils.Color;
import me.sub.cRanks.Utils.GUIColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Listener with no fields, so all paging state lives in the menu items themselves.
 */
public class HistoryClickEvent implements Listener {
	
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		// The cast assumes the clicker is a Player.
		Player p = (Player) e.getWhoClicked();
		if(e.getView().getTitle().equals(Color.chat("&bRank History"))) {
			// Cancelling before any other check stops players taking or moving menu items,
			// including clicks on empty slots.
			e.setCancelled(true);
			// Clicks on empty slots or outside the window give a null or air item or a null
			// inventory and end here; the getItemMeta calls below rely on this guard.
			if((e.getCurrentItem() != null) && (e.getClickedInventory() != null) && (!e.getCurrentItem().getType().equals(Material.AIR))) {
				// Close Menu closes the view but does not return, so that click still passes
				// through the version check below.
				if(e.getCurrentItem().getItemMeta().getDisplayName().equals(Color.chat("&cClose Menu"))) {
					p.closeInventory();
				}
				// The server version is read from the server class's package name, such as
				// "v1_16_R3". On 1.13–1.21 the handler stops here. The legacy names WOOL and
				// STAINED_GLASS_PANE with data values, used below, belong to the older material
				// set.
				boolean ver = ((Bukkit.getServer().getClass().getPackage().getName().contains("1_13")) | (Bukkit.getServer().getClass().getPackage().getName().contains("1_14")) | (Bukkit.getServer().getClass().getPackage().getName().contains("1_15")) | (Bukkit.getServer().getClass().getPackage().getName().contains("1_16")) | (Bukkit.getServer().getClass().getPackage().getName().contains("1_17")) | (Bukkit.getServer().getClass().getPackage().getName().contains("1_18")) | (Bukkit.getServer().getClass().getPackage().getName().contains("1_19")) | (Bukkit.getServer().getClass().getPackage().getName().contains("1_20")) | (Bukkit.getServer().getClass().getPackage().getName().contains("1_21")));
				if(ver == true) {
					p.sendMessage(Color.chat("&cRank history on this version is currently unsupported and experimental. Please try again in another update when this is fixed."));
					return;
				}
				else {
					/*
					 * If the next page button was clicked
					 */
					if(e.getCurrentItem().getItemMeta().getDisplayName().equals(Color.chat("&dNext Page"))) {
						p.closeInventory();
						// Reusing the title routes the next click on the new menu back to this
						// handler; 45 slots hold 27 entry slots, a divider row and a control row.
						Inventory i = Bukkit.createInventory(null, 45, Color.chat("&bRank History"));
						
						// The current page is read back from the label in slot 40. Its text must
						// stay "Page Number: <n>" (as set below), or Integer.valueOf throws.
						ItemStack page = e.getClickedInventory().getItem(40);
						String name = Color.strip(page.getItemMeta().getDisplayName());
						String pageTest = name.replace("Page Number: ", "");
						int pageNum = Integer.valueOf(pageTest);
						
						/*
						 * Iterating to the next page number
						 */
						int currentPage = pageNum + 1;
						
						// The mode comes from settings.ConfigurationType; if it is neither
						// FLAT_FILE nor SQL, the menu has already been closed and nothing is
						// reopened.
						if(Main.getInstance().getConfig().getString("settings.ConfigurationType").equals("FLAT_FILE")) {
							// Page n lists IDs from 27*(n-1), so the page after pageNum starts at
							// 27*pageNum; leaving page 1 gives idStart 27.
							int idStart = 27 * pageNum;
							
							// With history.amount 60 and idStart 27, count becomes 33 and is
							// capped to 27 (IDs 27 to 53); from page 2, idStart 54 leaves 6.
							int count = CommandHistory.get().getInt("history.amount");
							
							// Never more than 27 entries, one per slot above the divider. If
							// idStart is at or past the total, count is zero or negative and no
							// entries are added.
							count -= idStart;
							if(count > 27) {
								count = 27;
							}
							

							// addItem puts each entry in the first free slot of the fresh
							// inventory, so the entries fill slots 0 to 26 in ID order.
							for(int d = 0; d < count; d++) {
								int added = idStart + d;
								
								String affected = CommandHistory.get().getString("history.event." + (added) + ".affected");
								// affected may name a player rather than a rank, in which case no
								// ranks entry exists and the color falls back below.
								String guicolor = Ranks.get().getString("ranks." + affected + ".guicolor");
								
								// The fallback code a is used both for the wool data value and for
								// the text color codes.
								if(guicolor == null) {
									guicolor = "a";
								}
								
								// WOOL is looked up by name because it exists only in the legacy
								// material set; its data value is whatever GUIColor.getColor
								// returns for the color code.
								ItemStack wool = new ItemStack(Material.getMaterial("WOOL"), 1, (byte) (GUIColor.getColor(guicolor)));
								ItemMeta meta = wool.getItemMeta();
								ArrayList<String> lore = new ArrayList<String>();
								lore.add(Color.chat("&" + guicolor + "Affected Rank/Player&7: &r" + affected));
								lore.add(Color.chat("&" + guicolor + "Time of Occurance&7: &r" + CommandHistory.get().getString("history.event." + (added) + ".time")));
								lore.add(Color.chat("&" + guicolor + "Event&7: &r" + CommandHistory.get().getString("history.event." + (added) + ".event")));
								meta.setLore(lore);
								meta.setDisplayName(Color.chat("&" + guicolor + "ID&7: &r" + (added)));
								
								wool.setItemMeta(meta);
								
								i.addItem(wool);
							}
							
							// Slots 27 to 35 become a row of panes with data value 8 and a blank
							// name, separating entries from the controls.
							for(int d = 0; d < 9; d++) {
								ItemStack glass = new ItemStack(Material.getMaterial("STAINED_GLASS_PANE"), 1, (short) 8);
								ItemMeta meta = glass.getItemMeta();
								meta.setDisplayName(" ");
								ArrayList<String> lore = new ArrayList<String>();
								meta.setLore(lore);
								glass.setItemMeta(meta);
								
								i.setItem(27 + d, glass);
							}
							
							ItemStack close = new ItemStack(Material.REDSTONE_BLOCK);
							ItemMeta meta = close.getItemMeta();
							meta.setDisplayName(Color.chat("&cClose Menu"));
							ArrayList<String> lore = new ArrayList<String>();
							meta.setLore(lore);
							close.setItemMeta(meta);
							
							// Slot 44 holds Close Menu, whose display name the handler compares
							// against on the next click.
							i.setItem(44, close);
							
							ItemStack pageNumber = new ItemStack(Material.EMERALD_BLOCK);
							ItemMeta pageMeta = pageNumber.getItemMeta();
							// The color codes written here are removed by Color.strip on the next
							// read, leaving Page Number: followed by the number.
							pageMeta.setDisplayName(Color.chat("&aPage Number: &r" + currentPage));
							pageNumber.setItemMeta(pageMeta);
							
							i.setItem(40, pageNumber);
							
							// Next Page appears only if entries remain past this page; with 60
							// entries, idStart 27 gives 33 > 27 and shows it, while idStart 54
							// gives 6 and hides it. The flat-file page gets no Back Page button
							// and no executor line.
							if(CommandHistory.get().getInt("history.amount") - idStart > 27) {
								ItemStack nextPage = new ItemStack(Material.FEATHER);
								ItemMeta nextMeta = nextPage.getItemMeta();
								nextMeta.setDisplayName(Color.chat("&dNext Page"));
								nextPage.setItemMeta(nextMeta);
								
								i.setItem(41, nextPage);
							}
							
							p.openInventory(i);
						}
						else if(Main.getInstance().getConfig().getString("settings.ConfigurationType").equals("SQL")) {
							
							int amount = 0;
							// Rows are counted one by one to get the total; on SQLException the
							// error is printed and amount keeps the rows counted so far, zero if
							// the query failed at once.
							try (PreparedStatement ps1 = Main.getInstance().SQL.getConnection().prepareStatement("SELECT `ID` FROM rankhistory");
									ResultSet rs1 = ps1.executeQuery()) {
								while(rs1.next()) {
									amount++;
								}
							} catch (SQLException e1) {
								e1.printStackTrace();
							}
							
							int idStart = 27 * pageNum;
							
							int count = amount;
							
							count -= idStart;
							if(count > 27) {
								count = 27;
							}
							

							for(int d = 0; d < count; d++) {
								int added = idStart + d;
								
								// Each ID is passed as a string to the data accessor, which
								// returns one field of that history row.
								String affected = Main.getInstance().data.getAffected(String.valueOf(added));
								String guicolor = Main.getInstance().data.getGUIColor(affected);
								
								if(guicolor == null) {
									guicolor = "a";
								}
								
								ItemStack wool = new ItemStack(Material.getMaterial("WOOL"), 1, (byte) (GUIColor.getColor(guicolor)));
								ItemMeta meta = wool.getItemMeta();
								ArrayList<String> lore = new ArrayList<String>();
								lore.add(Color.chat("&" + guicolor + "Affected Rank/Player&7: &r" + affected));
								lore.add(Color.chat("&" + guicolor + "Time of Occurance&7: &r" + Main.getInstance().data.getTime(String.valueOf(added))));
								lore.add(Color.chat("&" + guicolor + "Event&7: &r" + Main.getInstance().data.getEvent(String.valueOf(added))));
								// The executor is stored as a UUID string and shown as that
								// player's display name, or their name if they are offline.
								lore.add(Color.chat("&" + guicolor + "Executor&7: &r" + History.executorName(Main.getInstance().data.getExecutor(String.valueOf(added)))));
								meta.setLore(lore);
								meta.setDisplayName(Color.chat("&" + guicolor + "ID&7: &r" + (added)));
								
								wool.setItemMeta(meta);
								
								i.addItem(wool);
							}
							
							for(int d = 0; d < 9; d++) {
								ItemStack glass = new ItemStack(Material.getMaterial("STAINED_GLASS_PANE"), 1, (short) 8);
								ItemMeta meta = glass.getItemMeta();
								meta.setDisplayName(" ");
								ArrayList<String> lore = new ArrayList<String>();
								meta.setLore(lore);
								glass.setItemMeta(meta);
								
								i.setItem(27 + d, glass);
							}
							
							ItemStack close = new ItemStack(Material.REDSTONE_BLOCK);
							ItemMeta meta = close.getItemMeta();
							meta.setDisplayName(Color.chat("&cClose Menu"));
							ArrayList<String> lore = new ArrayList<String>();
							meta.setLore(lore);
							close.setItemMeta(meta);
							
							i.setItem(44, close);
							
							ItemStack pageNumber = new ItemStack(Material.EMERALD_BLOCK);
							ItemMeta pageMeta = pageNumber.getItemMeta();
							pageMeta.setDisplayName(Color.chat("&aPage Number: &r" + currentPage));
							pageNumber.setItemMeta(pageMeta);
							
							i.setItem(40, pageNumber);
							
							// Same rule as the flat-file branch, using the counted row total.
							if(amount - idStart > 27) {
								ItemStack nextPage = new ItemStack(Material.FEATHER);
								ItemMeta nextMeta = nextPage.getItemMeta();
								nextMeta.setDisplayName(Color.chat("&dNext Page"));
								nextPage.setItemMeta(nextMeta);
								
								i.setItem(41, nextPage);
							}
							
							// currentPage is pageNum + 1, so from a label of 1 or more it is at
							// least 2 and Back Page is placed in slot 39.
							if(currentPage != 1) {
								ItemStack back = new ItemStack(Material.FEATHER);
								ItemMeta backMeta = back.getItemMeta();
								backMeta.setDisplayName(Color.chat("&dBack Page"));
								back.setItemMeta(backMeta);
								
								i.setItem(39, back);
							}
							
							p.openInventory(i);
						}
					}
					
					//Back Page
					else if(e.getCurrentItem().getItemMeta().getDisplayName().equals(Color.chat("&dBack Page"))) {
						// The label is parsed as for Next Page, and pagePresent is the page being
						// opened.
						ItemStack page1 = e.getClickedInventory().getItem(40);
						
						String name1 = Color.strip(page1.getItemMeta().getDisplayName());
						String pageTest1 = name1.replace("Page Number: ", "");
						int pageNum1 = Integer.valueOf(pageTest1);
						int pagePresent = pageNum1 - 1;
						p.closeInventory();
						Inventory d = Bukkit.createInventory(null, 45, Color.chat("&bRank History"));
						
						// Only SQL mode fills the menu; in FLAT_FILE mode the new inventory stays
						// empty but is still opened below.
						if(!Main.getInstance().getConfig().getString("settings.ConfigurationType").equals("FLAT_FILE") && Main.getInstance().getConfig().getString("settings.ConfigurationType").equals("SQL")) {
							
							int amount = 0;
							try (PreparedStatement ps1 = Main.getInstance().SQL.getConnection().prepareStatement("SELECT `ID` FROM rankhistory");
									ResultSet rs1 = ps1.executeQuery()) {
								while(rs1.next()) {
									amount++;
								}
							} catch (SQLException e1) {
								e1.printStackTrace();
							}
							
							// Going back from page 3 gives pagePresent 2, idEnd 54 and idStart 27,
							// so IDs 27 to 53 are listed.
							int idEnd = 27 * pagePresent;
							int idStart = idEnd - 27;
							
							// Exactly 27 entries are added without checking amount, which relies
							// on every page before the current one being full.
							for(int n = 0; n < 27; n++) {
								
								int added = idStart + n;
								
								String affected = Main.getInstance().data.getAffected(String.valueOf(added));
								String guicolor = Main.getInstance().data.getGUIColor(affected);
								
								if(guicolor == null) {
									guicolor = "a";
								}
								
								ItemStack wool = new ItemStack(Material.getMaterial("WOOL"), 1, (byte) (GUIColor.getColor(guicolor)));
								ItemMeta meta = wool.getItemMeta();
								ArrayList<String> lore = new ArrayList<String>();
								lore.add(Color.chat("&" + guicolor + "Affected Rank/Player&7: &r" + affected));
								lore.add(Color.chat("&" + guicolor + "Time of Occurance&7: &r" + Main.getInstance().data.getTime(String.valueOf(added))));
								lore.add(Color.chat("&" + guicolor + "Event&7: &r" + Main.getInstance().data.getEvent(String.valueOf(added))));
								lore.add(Color.chat("&" + guicolor + "Executor&7: &r" + History.executorName(Main.getInstance().data.getExecutor(String.valueOf(added)))));
								meta.setLore(lore);
								meta.setDisplayName(Color.chat("&" + guicolor + "ID&7: &r" + (added)));
								
								wool.setItemMeta(meta);
								
								d.addItem(wool);
							}
							
							for(int n = 0; n < 9; n++) {
								ItemStack glass = new ItemStack(Material.getMaterial("STAINED_GLASS_PANE"), 1, (short) 8);
								ItemMeta meta = glass.getItemMeta();
								meta.setDisplayName(" ");
								ArrayList<String> lore = new ArrayList<String>();
								meta.setLore(lore);
								glass.setItemMeta(meta);
								
								d.setItem(27 + n, glass);
							}
							
							ItemStack close = new ItemStack(Material.REDSTONE_BLOCK);
							ItemMeta meta = close.getItemMeta();
							meta.setDisplayName(Color.chat("&cClose Menu"));
							ArrayList<String> lore = new ArrayList<String>();
							meta.setLore(lore);
							close.setItemMeta(meta);
							
							d.setItem(44, close);
							
							ItemStack pageNumber = new ItemStack(Material.EMERALD_BLOCK);
							ItemMeta pageMeta = pageNumber.getItemMeta();
							pageMeta.setDisplayName(Color.chat("&aPage Number: &r" + pagePresent));
							pageNumber.setItemMeta(pageMeta);
							
							d.setItem(40, pageNumber);
							
							// With amount 60 and idStart 27, 33 remain from this page's start, so
							// Next Page is shown again.
							if(amount - idStart > 27) {
								ItemStack nextPage = new ItemStack(Material.FEATHER);
								ItemMeta nextMeta = nextPage.getItemMeta();
								nextMeta.setDisplayName(Color.chat("&dNext Page"));
								nextPage.setItemMeta(nextMeta);
								
								d.setItem(41, nextPage);
							}
							
							// Back Page is left off only when returning to page 1.
							if(pagePresent != 1) {
								ItemStack back = new ItemStack(Material.FEATHER);
								ItemMeta backMeta = back.getItemMeta();
								backMeta.setDisplayName(Color.chat("&dBack Page"));
								back.setItemMeta(backMeta);
								
								d.setItem(39, back);
							}
						}
						// Opened in both storage modes, after the old menu was closed above.
						p.openInventory(d);
					}
				}
			}
		}
	}
}
