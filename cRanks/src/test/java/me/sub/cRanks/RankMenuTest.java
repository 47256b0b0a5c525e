/*
 * Walks the rank menus and the /rank set and /rank list commands on a flat-file server with Steve
 * and Alex online, checking what the menus show and what ends up in ranks.yml and
 * commandhistory.yml. The GUI path is /rank gui, then slot 13 for a What Player? menu with one
 * head per online player in join order, then a head for a Set Rank menu with one wool per rank in
 * ranklist order. Clicking a wool stores that rank for the chosen player, records the event and
 * closes the menu. The checks read the files back from disk through yaml().
 */
package me.sub.cRanks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.CraftServer;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RankMenuTest extends ServerTest {
	/**
	 * startFlatFile sets both fields before each test, and sets them again when a test calls it to
	 * restart with a new ranks.yml.
	 */
	CraftPlayer steve;
	CraftPlayer alex;

	@BeforeEach
	void startFlatFile() throws Exception {
		start(new CraftServer(root));
		steve = server.join("Steve");
		alex = server.join("Alex");
	}

	@Test
	void startWritesTheDataFiles() {
		assertEquals("FLAT_FILE", yaml("config.yml").getString("settings.ConfigurationType"));
		// The default ranks in ranklist order; each rank's index is the slot it takes in the Set
		// Rank and Rank List menus, so admin is at slot 1.
		assertEquals(Arrays.asList("owner", "admin", "mod", "vip", "member"), yaml("ranks.yml").getStringList("ranks.ranklist"));
		assertTrue(data("commandhistory.yml").exists());
		assertEquals(0, yaml("commandhistory.yml").getInt("history.amount"));
	}

	@Test
	void rankGuiOpensThePlayerChoice() {
		steve.performCommand("rank gui");
		assertEquals("Rank GUI", title(steve));
		assertEquals("EMERALD_BLOCK \"Set Player's Rank\"", shown(steve, 13));

		// The cancel matters because the server takes the item out of any slot whose click no
		// listener cancels.
		assertTrue(server.click(steve, 13).isCancelled());
		assertEquals("What Player?", title(steve));
		assertEquals("PLAYER_HEAD \"Steve\"", shown(steve, 0));
		assertEquals("PLAYER_HEAD \"Alex\"", shown(steve, 1));
	}

	@Test
	void headOpensSetRankWithAWoolPerRank() {
		steve.performCommand("rank gui");
		server.click(steve, 13);
		// Slot 1 is Alex's head, so Alex becomes the target of the Set Rank menu.
		server.click(steve, 1);
		assertEquals("Set Rank", title(steve));
		String[] wools = { "LEGACY_WOOL:10 \"owner\"", "LEGACY_WOOL:14 \"admin\"", "LEGACY_WOOL:11 \"mod\"", "LEGACY_WOOL:1 \"vip\"", "LEGACY_WOOL:8 \"member\"" };
		for (int slot = 0; slot < wools.length; slot++) {
			assertEquals(wools[slot], shown(steve, slot));
		}
	}

	@Test
	void whatPlayerHoldsAHeadForEachOfManyPlayers() {
		// 28 more players make 30 online; Player30 joined last, so it takes slot 29, past the 27
		// slots of three rows.
		for (int n = 3; n <= 30; n++) {
			server.join("Player" + n);
		}
		steve.performCommand("rank gui");
		server.click(steve, 13);
		assertEquals("PLAYER_HEAD \"Player30\"", shown(steve, 29));
	}

	@Test
	void aLongListOfCapitalisedRanksFillsTheMenusAndSetsARank() throws Exception {
		// The running plug-in is disabled before ranks.yml is replaced with 60 ranks, Rank0 to
		// Rank59, each with guicolor c; startFlatFile then starts a second server that reads them.
		server.disablePlugins();
		StringBuilder ranks = new StringBuilder("ranks:\n  ranklist:\n");
		for (int n = 0; n < 60; n++) {
			ranks.append("  - Rank" + n + "\n");
		}
		for (int n = 0; n < 60; n++) {
			ranks.append("  Rank" + n + ":\n    name: Rank" + n + "\n    guicolor: c\n");
		}
		Files.writeString(data("ranks.yml").toPath(), ranks);
		startFlatFile();

		steve.performCommand("rank list");
		// Slot 53 is the last of the 54 slots a chest menu can have, and Rank53 is the 54th rank
		// in the list.
		assertEquals("LEGACY_WOOL:14 \"Rank53\"", shown(steve, 53));
		steve.performCommand("rank gui");
		server.click(steve, 13);
		server.click(steve, 1);
		assertEquals("LEGACY_WOOL:14 \"Rank53\"", shown(steve, 53));
		server.click(steve, 53);
		// The stored rank keeps its capitals.
		assertEquals("Rank53", yaml("ranks.yml").getString("players.Alex"));
	}

	@Test
	void headOfAPlayerWhoLeftClosesTheMenu() {
		steve.performCommand("rank gui");
		server.click(steve, 13);
		// Alex leaves while the What Player? menu still shows his head, so the click finds no
		// online player and closes the menu.
		server.quit("Alex");
		server.click(steve, 1);
		assertEquals("The specified player has disconnected. Please try agian.", lastMessage(steve));
		assertNull(steve.getOpenInventory());
	}

	@Test
	void woolSetsTheChosenPlayersRankAgainForASecondTarget() {
		steve.performCommand("rank gui");
		server.click(steve, 13);
		// The first click on slot 1 picks Alex's head and the second picks the wool in slot 1,
		// admin. The second round picks Steve's head in slot 0 and member in slot 4. Each set is
		// recorded, which gives an amount of 2.
		server.click(steve, 1);
		server.click(steve, 1);
		assertNull(steve.getOpenInventory());

		steve.performCommand("rank gui");
		server.click(steve, 13);
		server.click(steve, 0);
		server.click(steve, 4);

		FileConfiguration ranks = yaml("ranks.yml");
		assertEquals("admin", ranks.getString("players.Alex"));
		assertEquals("member", ranks.getString("players.Steve"));
		assertEquals(2, yaml("commandhistory.yml").getInt("history.amount"));
		assertEquals("Set Steve's rank to member.", lastMessage(steve));
	}

	@Test
	void rankSetStoresTheRankAndRecordsTheEvent() {
		steve.performCommand("rank set Alex mod");
		assertEquals("Set Alex's rank to mod.", lastMessage(steve));
		assertEquals("mod", yaml("ranks.yml").getString("players.Alex"));
		FileConfiguration history = yaml("commandhistory.yml");
		assertEquals(1, history.getInt("history.amount"));
		assertEquals("mod", history.getString("history.event.0.affected"));
		assertEquals("/rank set Alex mod", history.getString("history.event.0.event"));
		// The executor is kept as a UUID string, and the time as year-month-day
		// hours:minutes:seconds.
		assertEquals(steve.getUniqueId().toString(), history.getString("history.event.0.executor"));
		assertTrue(history.getString("history.event.0.time").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
	}

	@Test
	void rankSetRefusesAnOfflinePlayerAnUnknownRankAndWrongArguments() {
		steve.performCommand("rank set Nobody admin");
		assertEquals("The player Nobody is not online.", lastMessage(steve));
		steve.performCommand("rank set Alex king");
		assertEquals("The rank king does not exist.", lastMessage(steve));
		steve.performCommand("rank set Alex");
		assertTrue(lastMessage(steve).startsWith("Usage: "));
		steve.performCommand("rank set Alex admin now");
		assertTrue(lastMessage(steve).startsWith("Usage: "));

		// Four messages for four commands: each refusal sends exactly one line, and nothing is
		// stored or recorded.
		assertEquals(4, steve.getMessages().size());
		assertNull(yaml("ranks.yml").getString("players.Alex"));
		assertEquals(0, yaml("commandhistory.yml").getInt("history.amount"));
	}

	@Test
	void rankListShowsTheRanksAndKeepsThem() {
		steve.performCommand("rank list");
		assertEquals("Rank List", title(steve));
		assertEquals("LEGACY_WOOL:14 \"admin\"", shown(steve, 1));
		// The click is cancelled, so the wool stays in its slot.
		assertTrue(server.click(steve, 1).isCancelled());
		assertNotNull(item(steve, 1));
	}
}
