// Stand-in for the Bukkit API: a click on one slot of the menu that a player has open.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
	private final InventoryView view;
	private final int slot;
	private boolean cancelled;

	public InventoryClickEvent(InventoryView view, int slot) {
		this.view = view;
		this.slot = slot;
	}

	public Player getWhoClicked() {
		return view.getPlayer();
	}

	public InventoryView getView() {
		return view;
	}

	public Inventory getClickedInventory() {
		return view.getTopInventory();
	}

	public ItemStack getCurrentItem() {
		return view.getTopInventory().getItem(slot);
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
