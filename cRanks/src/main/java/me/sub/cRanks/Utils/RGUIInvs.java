/*
 * Builds chest menus and opens them for a player: a one-button rank menu, a menu with one colored
 * wool block for each rank listed under ranks.ranklist in the Ranks file, and a menu with one head
 * for each online player. The two rank menus size themselves from the length of that list. Each
 * block's wool data value comes from the label that ColorCodeWool.CtW returns for the rank's
 * guicolor entry, and the block is named with that color code followed by the rank name. The
 * player menu sizes itself from the online count. The three int fields hold the last computed
 * sizes; each method resets its own field before use, so a value never carries from one call to
 * the next.
 */
package me.sub.cRanks.Utils;

import me.sub.cRanks.Files.Ranks;
import me.sub.cRanks.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Each public method builds a new Inventory on every call and opens it for the given player, which
 * replaces any menu that player already has open.
 */
public class RGUIInvs {

	@SuppressWarnings("unused")
	Main plugin;
	
	/**
	 * Keeps the plugin reference. The methods below read their data from Ranks.get() and Bukkit
	 * instead.
	 */
	public RGUIInvs(Main plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Creates a 27-slot menu holding a single emerald block named as the set-rank option. Slot 13
	 * is the centre of three rows of nine: row index 1 times 9 plus column 4 gives 13.
	 */
	public void RankGui(Player p) {
		
		Inventory i = Bukkit.createInventory(null, 27, Color.chat("&bRank GUI"));
		
		ItemStack setrank = new ItemStack(Material.EMERALD_BLOCK);
		// getItemMeta hands back a meta object that has to be written back with setItemMeta below.
		// Renaming the meta alone leaves the stack unchanged.
		ItemMeta srm = setrank.getItemMeta();

		srm.setDisplayName(Color.chat("&aSet Player's Rank"));
		
		setrank.setItemMeta(srm);
		
		i.setItem(13, setrank);
		
		p.openInventory(i);
		
	}
	
	/**
	 * Last computed slot counts for the two rank menus and the player menu. Each field is set to
	 * 27 at the start of its method before the threshold ladder runs.
	 */
	int ranksize;
	int ranklistsize;
	int playersize;
	
	/**
	 * When r is 0, builds the rank chooser. When r is 1, returns without opening anything. Any
	 * other value only sends the player an error message. Each rank becomes one wool block, in
	 * list order.
	 */
	public void ViewRanksGUI(Player p, int r) {
		
		switch(r) {
		
		case 0:
			
			// One converter serves every rank in the loop below.
			ColorCodeWool ccw = new ColorCodeWool();

			// Starts at three rows and adds a row of 9 for each threshold the rank count reaches.
			// Because the test is >=, 26 ranks give 27 slots, exactly 27 ranks give 36, and 30
			// ranks give 36. The ladder ends at 207, which is reached from 198 ranks upward, but a
			// chest menu holds at most 54 slots, so the menu is never larger and shows the first 54.
			ranksize = 27;
			// Every level fetches the list again from Ranks.get(). After the 54 cap further down,
			// only the 27, 36 and 45 thresholds change the final menu size.
			if(Ranks.get().getStringList("ranks.ranklist").size() >= 27) {
				ranksize = 36;
				if(Ranks.get().getStringList("ranks.ranklist").size() >= 36) {
					ranksize = 45;
					if(Ranks.get().getStringList("ranks.ranklist").size() >= 45) {
						ranksize = 54;
						if(Ranks.get().getStringList("ranks.ranklist").size() >= 54) {
							ranksize = 63;
							if(Ranks.get().getStringList("ranks.ranklist").size() >= 63) {
								ranksize = 72;
								if(Ranks.get().getStringList("ranks.ranklist").size() >= 72) {
									ranksize = 81;
									if(Ranks.get().getStringList("ranks.ranklist").size() >= 81) {
										ranksize = 90;
										if(Ranks.get().getStringList("ranks.ranklist").size() >= 90) {
											ranksize = 99;
											if(Ranks.get().getStringList("ranks.ranklist").size() >= 99) {
												ranksize = 108;
												if(Ranks.get().getStringList("ranks.ranklist").size() >= 108) {
													ranksize = 117;
													if(Ranks.get().getStringList("ranks.ranklist").size() >= 117) {
														ranksize = 126;
														if(Ranks.get().getStringList("ranks.ranklist").size() >= 126) {
															ranksize = 135;
															if(Ranks.get().getStringList("ranks.ranklist").size() >= 135) {
																ranksize = 144;
																if(Ranks.get().getStringList("ranks.ranklist").size() >= 144) {
																	ranksize = 153;
																	if(Ranks.get().getStringList("ranks.ranklist").size() >= 153) {
																		ranksize = 162;
																		if(Ranks.get().getStringList("ranks.ranklist").size() >= 162) {
																			ranksize = 171;
																			if(Ranks.get().getStringList("ranks.ranklist").size() >= 171) {
																				ranksize = 180;
																				if(Ranks.get().getStringList("ranks.ranklist").size() >= 180) {
																					ranksize = 189;
																					if(Ranks.get().getStringList("ranks.ranklist").size() >= 189) {
																						ranksize = 198;
																						if(Ranks.get().getStringList("ranks.ranklist").size() >= 198) {
																							ranksize = 207;
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			
			// Math.min caps the size at 54, the largest chest size createInventory accepts. Every
			// value on the ladder is a multiple of 9, which chest menus also require. With 60
			// ranks the ladder gives 63 and the cap gives 54, so the last six ranks find no free
			// slot and are not shown.
			Inventory i = Bukkit.createInventory(null, Math.min(ranksize, 54), Color.chat("&aSet Rank"));
		
			// The loop runs over the rank names in ranklist order.
			for(String rank : Ranks.get().getStringList("ranks.ranklist")) {
				// The guicolor entry is read as a string and passed to CtW, and the returned label
				// picks the wool data value. The switch has no default, so a rank whose label
				// matches none of the cases gets no block, and later ranks move up one slot.
				switch(ccw.CtW(Ranks.get().getString("ranks."+rank+".guicolor"))) {
				
				case "WHITE":
					// The third constructor argument is the legacy wool data value. That value,
					// not the display name, decides which wool block is drawn.
					ItemStack woolw = new ItemStack(Material.LEGACY_WOOL, 1, (byte) 0);
					ItemMeta wmw = woolw.getItemMeta();

					// The name is an ampersand, then the raw guicolor value, then the rank name,
					// all passed to Color.chat. For example, a guicolor of a and a rank named
					// Admin give &aAdmin. The guicolor string is read twice per rank, once for CtW
					// and once here.
					wmw.setDisplayName(Color.chat("&"+Ranks.get().getString("ranks."+rank+".guicolor")+rank));
					
					woolw.setItemMeta(wmw);
					
					// addItem puts the block in the first empty slot. Block positions therefore
					// follow ranklist order rather than any fixed slot.
					i.addItem(woolw);
					
					break;
					
				case "ORANGE":
					ItemStack woolg1 = new ItemStack(Material.LEGACY_WOOL, 1, (byte) 1);
					ItemMeta wmg1 = woolg1.getItemMeta();

					wmg1.setDisplayName(Color.chat("&"+Ranks.get().getString("ranks."+rank+".guicolor")+rank));
					
					woolg1.setItemMeta(wmg1);
					
					i.addItem(woolg1);
					
					break;
						
				case "MAGENTA":
					ItemStack woolma = new ItemStack(Material.LEGACY_WOOL, 1, (byte) 2);
					ItemMeta wmma = woolma.getItemMeta();

					wmma.setDisplayName(Color.chat("&"+Ranks.get().getString("ranks."+rank+".guicolor")+rank));
					
					woolma.setItemMeta(wmma);
					
					i.addItem(woolma);
							
					break;
						
				case "GOLD":
					ItemStack woolgo = new ItemStack(Material.LEGACY_WOOL, 1, (byte) 4);
					ItemMeta wmgo = woolgo.getItemMeta();

					wmgo.setDisplayName(Color.chat("&"+Ranks.get().getString("ranks."+rank+".guicolor")+rank));
					
					woolgo.setItemMeta(wmgo);
					
					i.addItem(woolgo);
							
					break;
						
				case "LIME":
					ItemStack wooll = new ItemStack(Material.LEGACY_WOOL, 1, (byte) 5);
					ItemMeta wml = wooll.getItemMeta();

					wml.setDisplayName(Color.chat("&"+Ranks.get().getString("ranks."+rank+".guicolor")+rank));
					
					wooll.setItemMeta(wml);
					
					i.addItem(wooll);
							
					break;
				
				case "CYAN":
					ItemStack woolp1 = new ItemStack(Material.LEGACY_WOOL, 1, (byte) 9);
					ItemMeta wmp1 = woolp1.getItemMeta();

					wmp1.setDisplayName(Color.chat("&"+Ranks.get().getString("ranks."+rank+".guicolor")+rank));
					
					woolp1.setItemMeta(wmp1);
					
					i.addItem(woolp1);
						
					break;
					
				case "PURPLE":
					ItemStack woolp = new ItemStack(Material.LEGACY_WOOL, 1, (byte) 10);
					ItemMeta wmp = woolp.getItemMeta();

					wmp.setDisplayName(Color.chat("&"+Ranks.get().getString("ranks."+rank+".guicolor")+rank));
					
					woolp.setItemMeta(wmp);
					
					i.addItem(woolp);
							
					break;
						
				case "GREEN":
					ItemStack woolgre = new ItemStack(Material.LEGACY_WOOL, 1, (byte) 13);
					ItemMeta wmgre = woolgre.getItemMeta();

					wmgre.setDisplayName(Color.chat("&"+Ranks.get().getString("ranks."+rank+".guicolor")+rank));
					
					woolgre.setItemMeta(wmgre);
					
					i.addItem(woolgre);
						
					break;
						
				case "BLUE":
					ItemStack woolbu = new ItemStack(Material.LEGACY_WOOL, 1, (byte) 11);
					ItemMeta wmbu = woolbu.getItemMeta();

					wmbu.setDisplayName(Color.chat("&"+Ranks.get().getString("ranks."+rank+".guicolor")+rank));
					
					woolbu.setItemMeta(wmbu);
					
					i.addItem(woolbu);
						
					break;
						
				// DARK-BLUE passes data value 11, the same as BLUE. The two labels give the same
				// block and differ only in the color code in the name.
				case "DARK-BLUE":
					ItemStack woolbl = new ItemStack(Material.LEGACY_WOOL, 1, (byte) 11);
					ItemMeta wmbl = woolbl.getItemMeta();

					wmbl.setDisplayName(Color.chat("&"+Ranks.get().getString("ranks."+rank+".guicolor")+rank));
					
					woolbl.setItemMeta(wmbl);
					
					i.addItem(woolbl);
						
					break;
						
				case "LIGHT-RED":
					ItemStack woollr = new ItemStack(Material.LEGACY_WOOL, 1, (byte) 14);
					ItemMeta wmlr = woollr.getItemMeta();

					wmlr.setDisplayName(Color.chat("&"+Ranks.get().getString("ranks."+rank+".guicolor")+rank));
					
					woollr.setItemMeta(wmlr);
					
					i.addItem(woollr);
						
					break;
				
				case "LIGHT-GRAY":
					ItemStack woollg = new ItemStack(Material.LEGACY_WOOL, 1, (byte) 8);
					ItemMeta wmlg = woollg.getItemMeta();

					wmlg.setDisplayName(Color.chat("&"+Ranks.get().getString("ranks."+rank+".guicolor")+rank));
					
					woollg.setItemMeta(wmlg);
					
					i.addItem(woollg);
						
					break;
						
				case "LIGHT-BLUE":
					ItemStack woollb = new ItemStack(Material.LEGACY_WOOL, 1, (byte) 3);
					ItemMeta wmlb = woollb.getItemMeta();

					wmlb.setDisplayName(Color.chat("&"+Ranks.get().getString("ranks."+rank+".guicolor")+rank));
					
					woollb.setItemMeta(wmlb);
					
					i.addItem(woollb);
						
					break;
				
				case "BLACK":
					ItemStack woolb = new ItemStack(Material.LEGACY_WOOL, 1, (byte) 15);
					ItemMeta wmb = woolb.getItemMeta();

					wmb.setDisplayName(Color.chat("&"+Ranks.get().getString("ranks."+rank+".guicolor")+rank));
					
					woolb.setItemMeta(wmb);
					
					i.addItem(woolb);
						
					break;
						
				case "GRAY":
					ItemStack woolg = new ItemStack(Material.LEGACY_WOOL, 1, (byte) 7);
					ItemMeta wmg = woolg.getItemMeta();

					wmg.setDisplayName(Color.chat("&"+Ranks.get().getString("ranks."+rank+".guicolor")+rank));
					
					woolg.setItemMeta(wmg);
					
					i.addItem(woolg);
					
					break;
				
				}
			}
			// Opened after the loop finishes, so the player receives the filled menu.
			p.openInventory(i);
			break;
			
		// Mode 1 is accepted but opens no menu and sends no message.
		case 1:
			break;
		default:
			p.sendMessage(Color.chat("&cAn error occured. Please contact the developer."));
			break;
		}
	}
	
	/**
	 * The suppression covers the name-based SkullMeta.setOwner call and the data-value ItemStack
	 * constructor used below. The r argument works as in ViewRanksGUI: 0 builds the menu, 1 does
	 * nothing, and any other value sends the error message.
	 */
	@SuppressWarnings("deprecation")
	public void PlayerListGUI(Player p, int r) {
		
		switch(r) {
			
		case 0:
			
			// The size follows the number of online players, with the same thresholds and results
			// as ranksize, so 30 players give 36 slots; past 54 players the menu stays at 54.
			playersize = 27;
			// Bukkit.getOnlinePlayers is queried again at each level. After the 54 cap, only the
			// 27, 36 and 45 thresholds change the result.
			if(Bukkit.getOnlinePlayers().size() >= 27) {
				playersize = 36;
				if(Bukkit.getOnlinePlayers().size() >= 36) {
					playersize = 45;
					if(Bukkit.getOnlinePlayers().size() >= 45) {
						playersize = 54;
						if(Bukkit.getOnlinePlayers().size() >= 54) {
							playersize = 63;
							if(Bukkit.getOnlinePlayers().size() >= 63) {
								playersize = 72;
								if(Bukkit.getOnlinePlayers().size() >= 72) {
									playersize = 81;
									if(Bukkit.getOnlinePlayers().size() >= 81) {
										playersize = 90;
										if(Bukkit.getOnlinePlayers().size() >= 90) {
											playersize = 99;
											if(Bukkit.getOnlinePlayers().size() >= 99) {
												playersize = 108;
												if(Bukkit.getOnlinePlayers().size() >= 108) {
													playersize = 117;
													if(Bukkit.getOnlinePlayers().size() >= 117) {
														playersize = 126;
														if(Bukkit.getOnlinePlayers().size() >= 126) {
															playersize = 135;
															if(Bukkit.getOnlinePlayers().size() >= 135) {
																playersize = 144;
																if(Bukkit.getOnlinePlayers().size() >= 144) {
																	playersize = 153;
																	if(Bukkit.getOnlinePlayers().size() >= 153) {
																		playersize = 162;
																		if(Bukkit.getOnlinePlayers().size() >= 162) {
																			playersize = 171;
																			if(Bukkit.getOnlinePlayers().size() >= 171) {
																				playersize = 180;
																				if(Bukkit.getOnlinePlayers().size() >= 180) {
																					playersize = 189;
																					if(Bukkit.getOnlinePlayers().size() >= 189) {
																						playersize = 198;
																						if(Bukkit.getOnlinePlayers().size() >= 198) {
																							playersize = 207;
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			
			// With 60 players online, the ladder gives 63 and the cap gives 54. The loop still
			// runs for all 60 players, but the last six heads find no free slot.
			Inventory i = Bukkit.createInventory(null, Math.min(playersize, 54), Color.chat("&eWhat Player?"));
			// One stack and one meta object are created before the loop and refilled for each
			// player, rather than built fresh for each one.
			ItemStack s = new ItemStack(Material.LEGACY_SKULL_ITEM, 1, (byte) 3);
			SkullMeta sm = (SkullMeta) s.getItemMeta();
			for(Player e : Bukkit.getOnlinePlayers()) {
				// Owner and display name are both taken from the player's name. setItemMeta has to
				// run before addItem so that the stack being added carries this player's meta.
				sm.setOwner(e.getName());
				sm.setDisplayName(e.getName());
				s.setItemMeta(sm);
				// Each head goes into the next free slot, in the order getOnlinePlayers returns
				// the players.
				i.addItem(s);
			}
			// Opened after every online player has been handled. The player opening the menu also
			// appears in it, because that player is online too.
			p.openInventory(i);
			break;
			
		// As in ViewRanksGUI, mode 1 opens nothing and sends nothing.
		case 1:
			break;
		// Reached for any r other than 0 or 1. No inventory is created.
		default:
			p.sendMessage(Color.chat("&cAn error occured. Please contact the developer."));
			break;
		}
	}

	/**
	 * Shows every rank as a colored wool block under the Rank List title. There is no mode
	 * argument, so it builds and opens the menu on every call. The blocks, names and data values
	 * match mode 0 of ViewRanksGUI; only the title and the size field differ.
	 */
	public void RankList(Player p) {
		
		// This is the same ladder as ranksize: 27 by default and 9 more per threshold reached. For
		// example, 45 ranks give 54 slots, and 198 or more give 207, but the menu holds at most 54.
		ranklistsize = 27;
		// Only the 27, 36 and 45 thresholds change the capped size: 27 to 35 ranks give 36 slots,
		// 36 to 44 give 45, and 45 or more give 54.
		if(Ranks.get().getStringList("ranks.ranklist").size() >= 27) {
			ranklistsize = 36;
			if(Ranks.get().getStringList("ranks.ranklist").size() >= 36) {
				ranklistsize = 45;
				if(Ranks.get().getStringList("ranks.ranklist").size() >= 45) {
					ranklistsize = 54;
					if(Ranks.get().getStringList("ranks.ranklist").size() >= 54) {
						ranklistsize = 63;
						if(Ranks.get().getStringList("ranks.ranklist").size() >= 63) {
							ranklistsize = 72;
							if(Ranks.get().getStringList("ranks.ranklist").size() >= 72) {
								ranklistsize = 81;
								if(Ranks.get().getStringList("ranks.ranklist").size() >= 81) {
									ranklistsize = 90;
									if(Ranks.get().getStringList("ranks.ranklist").size() >= 90) {
										ranklistsize = 99;
										if(Ranks.get().getStringList("ranks.ranklist").size() >= 99) {
											ranklistsize = 108;
											if(Ranks.get().getStringList("ranks.ranklist").size() >= 108) {
												ranklistsize = 117;
												if(Ranks.get().getStringList("ranks.ranklist").size() >= 117) {
													ranklistsize = 126;
													if(Ranks.get().getStringList("ranks.ranklist").size() >= 126) {
														ranklistsize = 135;
														if(Ranks.get().getStringList("ranks.ranklist").size() >= 135) {
															ranklistsize = 144;
															if(Ranks.get().getStringList("ranks.ranklist").size() >= 144) {
																ranklistsize = 153;
																if(Ranks.get().getStringList("ranks.ranklist").size() >= 153) {
																	ranklistsize = 162;
																	if(Ranks.get().getStringList("ranks.ranklist").size() >= 162) {
																		ranklistsize = 171;
																		if(Ranks.get().getStringList("ranks.ranklist").size() >= 171) {
																			ranklistsize = 180;
																			if(Ranks.get().getStringList("ranks.ranklist").size() >= 180) {
																				ranklistsize = 189;
																				if(Ranks.get().getStringList("ranks.ranklist").size() >= 189) {
																					ranklistsize = 198;
																					if(Ranks.get().getStringList("ranks.ranklist").size() >= 198) {
																						ranklistsize = 207;
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		
		// The same 54 cap as the other menus. Any rank past the 54th block is not shown.
		Inventory i = Bukkit.createInventory(null, Math.min(ranklistsize, 54), Color.chat("&dRank List"));
		
		// Created after the inventory here, the reverse of ViewRanksGUI. Neither step depends on
		// the other, so the order has no effect.
		ColorCodeWool ccw = new ColorCodeWool();
		
		for(String rank : Ranks.get().getStringList("ranks.ranklist")) {
			// A rank whose guicolor maps to no label below is skipped without leaving a gap,
			// because addItem always fills the next free slot.
			switch(ccw.CtW(Ranks.get().getString("ranks."+rank+".guicolor"))) {
			
			case "WHITE":
				ItemStack woolw = new ItemStack(Material.LEGACY_WOOL, 1, (byte) 0);
				ItemMeta wmw = woolw.getItemMeta();

				// Same naming as the rank chooser: ampersand, guicolor value, then rank name, so a
				// guicolor of 6 and a rank named Mod give &6Mod.
				wmw.setDisplayName(Color.chat("&"+Ranks.get().getString("ranks."+rank+".guicolor")+rank));
				
				woolw.setItemMeta(wmw);
				
				i.addItem(woolw);
				
				break;
				
			case "ORANGE":
				ItemStack woolg1 = new ItemStack(Material.LEGACY_WOOL, 1, (byte) 1);
				ItemMeta wmg1 = woolg1.getItemMeta();

				wmg1.setDisplayName(Color.chat("&"+Ranks.get().getString("ranks."+rank+".guicolor")+rank));
				
				woolg1.setItemMeta(wmg1);
				
				i.addItem(woolg1);
				
				break;
					
			case "MAGENTA":
				ItemStack woolma = new ItemStack(Material.LEGACY_WOOL, 1, (byte) 2);
				ItemMeta wmma = woolma.getItemMeta();

				wmma.setDisplayName(Color.chat("&"+Ranks.get().getString("ranks."+rank+".guicolor")+rank));
				
				woolma.setItemMeta(wmma);
				
				i.addItem(woolma);
						
				break;
					
			case "GOLD":
				ItemStack woolgo = new ItemStack(Material.LEGACY_WOOL, 1, (byte) 4);
				ItemMeta wmgo = woolgo.getItemMeta();

				wmgo.setDisplayName(Color.chat("&"+Ranks.get().getString("ranks."+rank+".guicolor")+rank));
				
				woolgo.setItemMeta(wmgo);
				
				i.addItem(woolgo);
						
				break;
					
			case "LIME":
				ItemStack wooll = new ItemStack(Material.LEGACY_WOOL, 1, (byte) 5);
				ItemMeta wml = wooll.getItemMeta();

				wml.setDisplayName(Color.chat("&"+Ranks.get().getString("ranks."+rank+".guicolor")+rank));
				
				wooll.setItemMeta(wml);
				
				i.addItem(wooll);
						
				break;
			
			case "CYAN":
				ItemStack woolp1 = new ItemStack(Material.LEGACY_WOOL, 1, (byte) 9);
				ItemMeta wmp1 = woolp1.getItemMeta();

				wmp1.setDisplayName(Color.chat("&"+Ranks.get().getString("ranks."+rank+".guicolor")+rank));
				
				woolp1.setItemMeta(wmp1);
				
				i.addItem(woolp1);
					
				break;
				
			case "PURPLE":
				ItemStack woolp = new ItemStack(Material.LEGACY_WOOL, 1, (byte) 10);
				ItemMeta wmp = woolp.getItemMeta();

				wmp.setDisplayName(Color.chat("&"+Ranks.get().getString("ranks."+rank+".guicolor")+rank));
				
				woolp.setItemMeta(wmp);
				
				i.addItem(woolp);
						
				break;
					
			case "GREEN":
				ItemStack woolgre = new ItemStack(Material.LEGACY_WOOL, 1, (byte) 13);
				ItemMeta wmgre = woolgre.getItemMeta();

				wmgre.setDisplayName(Color.chat("&"+Ranks.get().getString("ranks."+rank+".guicolor")+rank));
				
				woolgre.setItemMeta(wmgre);
				
				i.addItem(woolgre);
					
				break;
					
			case "BLUE":
				ItemStack woolbu = new ItemStack(Material.LEGACY_WOOL, 1, (byte) 11);
				ItemMeta wmbu = woolbu.getItemMeta();

				wmbu.setDisplayName(Color.chat("&"+Ranks.get().getString("ranks."+rank+".guicolor")+rank));
				
				woolbu.setItemMeta(wmbu);
				
				i.addItem(woolbu);
					
				break;
					
			// As in the rank chooser, DARK-BLUE shares data value 11 with BLUE, so only the name's
			// color code tells the two apart.
			case "DARK-BLUE":
				ItemStack woolbl = new ItemStack(Material.LEGACY_WOOL, 1, (byte) 11);
				ItemMeta wmbl = woolbl.getItemMeta();

				wmbl.setDisplayName(Color.chat("&"+Ranks.get().getString("ranks."+rank+".guicolor")+rank));
				
				woolbl.setItemMeta(wmbl);
				
				i.addItem(woolbl);
					
				break;
					
			case "LIGHT-RED":
				ItemStack woollr = new ItemStack(Material.LEGACY_WOOL, 1, (byte) 14);
				ItemMeta wmlr = woollr.getItemMeta();

				wmlr.setDisplayName(Color.chat("&"+Ranks.get().getString("ranks."+rank+".guicolor")+rank));
				
				woollr.setItemMeta(wmlr);
				
				i.addItem(woollr);
					
				break;
			
			case "LIGHT-GRAY":
				ItemStack woollg = new ItemStack(Material.LEGACY_WOOL, 1, (byte) 8);
				ItemMeta wmlg = woollg.getItemMeta();

				wmlg.setDisplayName(Color.chat("&"+Ranks.get().getString("ranks."+rank+".guicolor")+rank));
				
				woollg.setItemMeta(wmlg);
				
				i.addItem(woollg);
					
				break;
					
			case "LIGHT-BLUE":
				ItemStack woollb = new ItemStack(Material.LEGACY_WOOL, 1, (byte) 3);
				ItemMeta wmlb = woollb.getItemMeta();

				wmlb.setDisplayName(Color.chat("&"+Ranks.get().getString("ranks."+rank+".guicolor")+rank));
				
				woollb.setItemMeta(wmlb);
				
				i.addItem(woollb);
					
				break;
			
			case "BLACK":
				ItemStack woolb = new ItemStack(Material.LEGACY_WOOL, 1, (byte) 15);
				ItemMeta wmb = woolb.getItemMeta();

				wmb.setDisplayName(Color.chat("&"+Ranks.get().getString("ranks."+rank+".guicolor")+rank));
				
				woolb.setItemMeta(wmb);
				
				i.addItem(woolb);
					
				break;
					
			// GRAY uses data value 7 and LIGHT-GRAY uses 8, so these two labels give different
			// blocks.
			case "GRAY":
				ItemStack woolg = new ItemStack(Material.LEGACY_WOOL, 1, (byte) 7);
				ItemMeta wmg = woolg.getItemMeta();

				wmg.setDisplayName(Color.chat("&"+Ranks.get().getString("ranks."+rank+".guicolor")+rank));
				
				woolg.setItemMeta(wmg);
				
				i.addItem(woolg);
				
				break;
			
			}
		}
		// Opened once the loop has handled every listed rank.
		p.openInventory(i);
	}
}
