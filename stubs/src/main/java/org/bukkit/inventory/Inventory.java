// Stand-in for the Bukkit API: a menu's slots. It stores copies of the stacks it is given, and a
// legacy skull item with data 3 comes back as PLAYER_HEAD, as on a 1.13+ server.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;

public class Inventory {
	final String title;
	private final ItemStack[] items;

	public Inventory(int size, String title) {
		this.title = title;
		this.items = new ItemStack[size];
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		ItemStack copy = item == null ? null : item.clone();
		if (copy != null && copy.type == Material.LEGACY_SKULL_ITEM && copy.durability == 3) {
			copy.type = Material.PLAYER_HEAD;
			copy.durability = 0;
		}
		items[slot] = copy;
	}

	/** Puts each stack into the first empty slot; returns those that found none, by argument index. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int n = 0; n < add.length; n++) {
			int slot = Arrays.asList(items).indexOf(null);
			if (slot < 0) {
				left.put(n, add[n]);
			} else {
				setItem(slot, add[n]);
			}
		}
		return left;
	}
}
