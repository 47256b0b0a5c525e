/*
 * Turns clicks in the plugin's menus into actions, choosing the menu by its view title. Rank GUI
 * opens a player list. What Player? stores the clicked head's player as the clicker's target in
 * plugin.playername and opens the rank view. Set Rank runs a rank set command for that stored
 * target.
 */
package me.sub.cRanks.Events;

import me.sub.cRanks.Files.Ranks;
import me.sub.cRanks.Main.Main;
import me.sub.cRanks.Utils.CollectionToPlayer;
import me.sub.cRanks.Utils.Color;
import me.sub.cRanks.Utils.RGUIInvs;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class ClickEvent implements Listener {
	Main plugin;

	public ClickEvent(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void RankClick(InventoryClickEvent e) {
		RGUIInvs rgi = new RGUIInvs(plugin);
		CollectionToPlayer ctp = new CollectionToPlayer(plugin);
		Player p = (Player) e.getWhoClicked();
		// Titles are compared after colour translation, so a menu matches only if its title equals
		// this translated text exactly.
		if (e.getView().getTitle().equals(Color.chat("&bRank GUI"))) {
			if (e.getCurrentItem() != null) {
				// Cancelling keeps the clicked item from being taken out of the menu.
				e.setCancelled(true);
				if (e.getCurrentItem().getType().equals(Material.EMERALD_BLOCK)) {
					// Emerald passes 0 and redstone passes 1; clicks on any other item are only
					// cancelled.
					rgi.PlayerListGUI(p, 0);
				} else if (e.getCurrentItem().getType().equals(Material.REDSTONE_BLOCK)) {
					rgi.PlayerListGUI(p, 1);
				}
			}
		} else if (e.getView().getTitle().equals(Color.chat("&aSet Rank"))) {
			if (e.getCurrentItem() != null) {
				e.setCancelled(true);
				// The colour-stripped display name is compared with each rank's configured name,
				// ignoring case.
				String strippedName = Color.strip(e.getCurrentItem().getItemMeta().getDisplayName());
				// A rank with no name entry gives null here, which never equals the stripped name.
				for (String rankName : Ranks.get().getStringList("ranks.ranklist")) {
					String rankDisplayName = Ranks.get().getString("ranks." + rankName + ".name");
					if (strippedName.equalsIgnoreCase(rankDisplayName)) {
						String playerName = ctp.CtS(p);
						// The clicker runs the command, so it goes through their own permissions;
						// the first matching rank in the list wins.
						p.performCommand("rank set " + playerName + " " + rankName);
						p.closeInventory();
						return;
					}
				}
			}
		} else if (e.getView().getTitle().equals(Color.chat("&eWhat Player?"))) {
			if (e.getCurrentItem() != null) {
				e.setCancelled(true);
				if (e.getCurrentItem().getType().equals(Material.PLAYER_HEAD)) {
					// The head's display name is used as the player name; null means no online
					// player has that name.
					Player target = Bukkit.getPlayer(e.getCurrentItem().getItemMeta().getDisplayName());
					if (target != null) {
						// Remembers the chosen target for this clicker, in place of an earlier
						// choice; the Set Rank handler reads it back through CollectionToPlayer.
						plugin.playername.removeAll(p);
						plugin.playername.put(p, target);
						rgi.ViewRanksGUI(p, 0);
					} else {
						p.sendMessage(Color.chat("&cThe specified player has disconnected. Please try agian."));
						p.closeInventory();
					}
				}
			}
		} else if (e.getView().getTitle().equals(Color.chat("&dRank List"))) {
			if (e.getCurrentItem() != null) {
				e.setCancelled(true);
			}
		}
	}
}
