/*
 * Stand-in for a Minecraft server, written to run cRanks here: it loads the plug-ins in plugins/,
 * keeps the online players, hands their commands to the plug-ins' executors and their clicks to the
 * registered listeners, and remembers the name of every player who has ever joined in
 * known-players.txt beside plugins/. Its package has no version in its name, so the plug-in takes
 * its legacy (pre-1.13) paths; the subclass in v1_16_R3 presents as 1.16.
 *
 * As a program it reads one console line at a time: join NAME, quit NAME, NAME /command args,
 * click NAME SLOT; after each it prints what each player got. The argument v1_16_R3 starts the
 * 1.16 server.
 */
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class CraftServer {
	private final File root;
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final Map<String, CraftPlayer> players = new LinkedHashMap<String, CraftPlayer>();
	// What the console last printed of each player: messages read, menu shown.
	private final Map<CraftPlayer, Integer> read = new HashMap<CraftPlayer, Integer>();
	private final Map<CraftPlayer, InventoryView> views = new HashMap<CraftPlayer, InventoryView>();
	private final Map<CraftPlayer, String> shown = new HashMap<CraftPlayer, String>();
	// Each player who has ever joined, UUID to name; known-players.txt holds "UUID name" a line.
	private final Map<UUID, String> known = new LinkedHashMap<UUID, String>();
	private final File knownFile;

	/** A server whose folder is root; plug-ins live in root/plugins. */
	public CraftServer(File root) {
		this.root = root;
		knownFile = new File(root, "known-players.txt");
		try {
			if (knownFile.exists()) {
				for (String line : Files.readAllLines(knownFile.toPath())) {
					known.put(UUID.fromString(line.substring(0, line.indexOf(' '))), line.substring(line.indexOf(' ') + 1));
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		Bukkit.setServer(this);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Collection<CraftPlayer> getOnlinePlayers() {
		return players.values();
	}

	public CraftPlayer getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public CraftPlayer join(String name) {
		CraftPlayer player = new CraftPlayer(this, name);
		players.put(name.toLowerCase(), player);
		known.put(player.getUniqueId(), name);
		List<String> lines = new ArrayList<String>();
		for (Map.Entry<UUID, String> entry : known.entrySet()) {
			lines.add(entry.getKey() + " " + entry.getValue());
		}
		try {
			Files.write(knownFile.toPath(), lines);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return player;
	}

	/** A player by UUID, online or not; one who has never joined has no name. */
	public OfflinePlayer getOfflinePlayer(UUID id) {
		String name = known.get(id);
		return () -> name;
	}

	public void quit(String name) {
		players.remove(name.toLowerCase());
	}

	/** Loads a plug-in from a jar or a class folder: plugin.yml through its class loader, then onEnable. */
	@SuppressWarnings("unchecked")
	public JavaPlugin loadPlugin(File file) throws IOException, ReflectiveOperationException {
		ClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			if (in == null) {
				throw new IOException(file + " holds no plugin.yml");
			}
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		Map<String, Object> commands = (Map<String, Object>) description.getOrDefault("commands", new HashMap<String, Object>());
		plugin.init(this, new File(root, "plugins/" + description.get("name")), commands.keySet());
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	public void disablePlugins() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
		plugins.clear();
	}

	/** Runs a command line (no slash) as the player; false when no plug-in has that command. */
	public boolean dispatchCommand(CraftPlayer sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		for (JavaPlugin plugin : plugins) {
			PluginCommand command = plugin.getCommand(words[0]);
			if (command != null && command.getExecutor() != null) {
				try {
					command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
				} catch (RuntimeException e) {
					e.printStackTrace();
					sender.sendMessage(ChatColor.COLOR_CHAR + "cAn internal error occurred while attempting to perform this command");
				}
				return true;
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
		return false;
	}

	/** The player clicks a slot of the open menu; a click that no listener cancels takes the item out. */
	public InventoryClickEvent click(CraftPlayer player, int slot) {
		InventoryClickEvent event = new InventoryClickEvent(player.getOpenInventory(), slot);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			event.getClickedInventory().setItem(slot, null);
		}
		return event;
	}

	private void console(String line) {
		String[] words = line.trim().split(" +", 3);
		boolean click = words[0].equals("click") && words.length == 3;
		CraftPlayer player = getPlayer(click ? words[1] : words[0]);
		if (words[0].equals("join") && words.length == 2) {
			join(words[1]);
		} else if (words[0].equals("quit") && words.length == 2) {
			quit(words[1]);
		} else if (!click && !(words.length > 1 && words[1].startsWith("/"))) {
			System.out.println("Lines: join NAME, quit NAME, NAME /command args, click NAME SLOT");
		} else if (player == null) {
			System.out.println("No player of that name is online.");
		} else if (!click) {
			player.performCommand(line.substring(line.indexOf('/') + 1));
		} else if (player.getOpenInventory() == null) {
			System.out.println(player.getName() + " has no menu open.");
		} else if (!words[2].matches("\\d+") || Integer.parseInt(words[2]) >= player.getOpenInventory().getTopInventory().getSize()) {
			System.out.println("The menu has no slot " + words[2] + ".");
		} else {
			click(player, Integer.parseInt(words[2]));
		}
	}

	// Prints each player's new messages and the menu that opened, changed or closed.
	private void report() {
		for (CraftPlayer player : players.values()) {
			List<String> messages = player.getMessages();
			for (int n = read.getOrDefault(player, 0); n < messages.size(); n++) {
				System.out.println(player.getName() + ": " + codes(messages.get(n)));
			}
			read.put(player, messages.size());
			InventoryView view = player.getOpenInventory();
			String menu = null;
			if (view != null) {
				StringBuilder text = new StringBuilder("\"" + view.getTitle() + "\"");
				Inventory top = view.getTopInventory();
				for (int slot = 0; slot < top.getSize(); slot++) {
					if (top.getItem(slot) != null) {
						text.append("\n  ").append(slot).append(' ').append(top.getItem(slot));
					}
				}
				menu = codes(text.toString());
			}
			if (view != views.get(player) || !Objects.equals(menu, shown.get(player))) {
				String change = view == null ? "closed" : view == views.get(player) ? "changed " + menu : "opened " + menu;
				System.out.println(player.getName() + ": menu " + change);
			}
			views.put(player, view);
			shown.put(player, menu);
		}
	}

	private static String codes(String text) {
		return text.replace(ChatColor.COLOR_CHAR, '&');
	}

	public static void main(String[] args) throws IOException {
		File root = new File(".");
		CraftServer server = args.length > 0 && args[0].equals("v1_16_R3") ? new org.bukkit.craftbukkit.v1_16_R3.CraftServer(root) : new CraftServer(root);
		File[] jars = new File(root, "plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			try {
				server.loadPlugin(jar);
				System.out.println("Enabled " + jar.getName());
			} catch (IOException | ReflectiveOperationException | RuntimeException e) {
				System.out.println("Could not load " + jar.getName() + ": " + e);
			}
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				server.console(line);
			} catch (RuntimeException e) {
				System.out.println("Error: " + e);
			}
			server.report();
		}
		server.disablePlugins();
	}
}
