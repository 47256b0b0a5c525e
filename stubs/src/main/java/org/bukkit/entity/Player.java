// Stand-in for the Bukkit API: the player members that cRanks calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public interface Player extends CommandSender, OfflinePlayer {
	String getDisplayName();

	UUID getUniqueId();

	boolean performCommand(String command);

	InventoryView openInventory(Inventory inventory);

	InventoryView getOpenInventory();

	void closeInventory();
}
