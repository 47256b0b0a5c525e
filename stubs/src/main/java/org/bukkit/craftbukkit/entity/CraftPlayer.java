// Stand-in for a server's player: keeps the messages it gets and the menu it has open.
package org.bukkit.craftbukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.craftbukkit.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class CraftPlayer implements Player {
	private final CraftServer server;
	private final String name;
	private final UUID id;
	private final List<String> messages = new ArrayList<String>();
	private InventoryView view;

	public CraftPlayer(CraftServer server, String name) {
		this.server = server;
		this.name = name;
		// As on a server in offline mode, the UUID follows from the name.
		this.id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getDisplayName() {
		return name;
	}

	@Override
	public UUID getUniqueId() {
		return id;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
	}

	/** Every message this player got, in order. */
	public List<String> getMessages() {
		return messages;
	}

	@Override
	public boolean performCommand(String command) {
		return server.dispatchCommand(this, command);
	}

	@Override
	public InventoryView openInventory(Inventory inventory) {
		view = new InventoryView(this, inventory);
		return view;
	}

	@Override
	public InventoryView getOpenInventory() {
		return view;
	}

	@Override
	public void closeInventory() {
		view = null;
	}

	@Override
	public String toString() {
		return "CraftPlayer{name=" + name + "}";
	}
}
