/*
 * Drives /rank history on a flat-file server and checks the menu it opens. Each recorded /rank set
 * becomes a wool item in slots 0 to 26, named by its ID, with lore giving the rank, time, command
 * and executor. Slots 27 to 35 hold glass panes, and slots 40, 41 and 44 hold the page number,
 * Next Page and Close Menu. setRanks writes the events before the menu is opened, so the history
 * file is already filled. The last test restarts as 1.16 and then 1.18 over the same folder, where
 * wool has flattened names and turning a page only sends a message.
 */
package me.sub.cRanks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.craftbukkit.CraftServer;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

/** The rank history kept in commandhistory.yml. */
class HistoryTest extends ServerTest {

	@Test
	void firstPageShowsEachEventInItsRanksColour() throws Exception {
		start(new CraftServer(root));
		CraftPlayer steve = server.join("Steve");
		setRanks(steve, "Steve", 1, "admin");
		setRanks(steve, "Steve", 1, "member");
		steve.performCommand("rank history");

		assertEquals("Rank History", title(steve));
		// The time is read back from commandhistory.yml because it is stamped when the command
		// runs; the executor is stored as a UUID but shown by name.
		assertEquals("WOOL:14 \"ID: 0\" [Affected Rank/Player: admin, Time of Occurance: " + yaml("commandhistory.yml").getString("history.event.0.time")
				+ ", Event: /rank set Steve admin, Executor: Steve]", shown(steve, 0));
		assertTrue(shown(steve, 1).startsWith("WOOL:8 \"ID: 1\" [Affected Rank/Player: member,"));
		// Only two events exist, so the next slot is empty, and with a single page slot 41 has no
		// Next Page feather.
		assertNull(item(steve, 2));
		for (int slot = 27; slot < 36; slot++) {
			assertEquals("STAINED_GLASS_PANE \" \"", shown(steve, slot));
		}
		assertEquals("EMERALD_BLOCK \"Page Number: 1\"", shown(steve, 40));
		assertNull(item(steve, 41));
		assertEquals("REDSTONE_BLOCK \"Close Menu\"", shown(steve, 44));
	}

	@Test
	void anExecutorWhoLeftIsShownByName() throws Exception {
		start(new CraftServer(root));
		CraftPlayer steve = server.join("Steve");
		CraftPlayer alex = server.join("Alex");
		setRanks(steve, "Alex", 1, "vip");
		// Steve has left before the menu opens, so his name has to come from the server's record
		// of players who have joined, not from the online list.
		server.quit("Steve");
		alex.performCommand("rank history");

		assertTrue(shown(alex, 0).endsWith(", Event: /rank set Alex vip, Executor: Steve]"));
	}

	@Test
	void pagesTurnAndTheMenuCloses() throws Exception {
		start(new CraftServer(root));
		CraftPlayer steve = server.join("Steve");
		// 40 events make two pages of 27: page one shows IDs 0 to 26, and page two shows IDs 27 to
		// 39 in slots 0 to 12, leaving slot 13 empty.
		setRanks(steve, "Steve", 40, "vip");
		steve.performCommand("rank history");

		assertTrue(shown(steve, 26).startsWith("WOOL:1 \"ID: 26\""));
		for (int slot = 36; slot < 40; slot++) {
			assertNull(item(steve, slot));
		}
		assertEquals("FEATHER \"Next Page\"", shown(steve, 41));

		// Next Page is in slot 41 only while later events remain; on page two it is gone.
		server.click(steve, 41);
		assertTrue(shown(steve, 0).startsWith("WOOL:1 \"ID: 27\""));
		assertTrue(shown(steve, 12).startsWith("WOOL:1 \"ID: 39\""));
		assertNull(item(steve, 13));
		assertEquals("EMERALD_BLOCK \"Page Number: 2\"", shown(steve, 40));
		assertNull(item(steve, 41));

		// The close button in slot 44 leaves the player with no open menu.
		server.click(steve, 44);
		assertNull(steve.getOpenInventory());
	}

	@Test
	void onA116Or118ServerWoolIsFlattenedAndPagesDoNotTurn() throws Exception {
		start(new org.bukkit.craftbukkit.v1_16_R3.CraftServer(root));
		CraftPlayer steve = server.join("Steve");
		setRanks(steve, "Steve", 1, "admin");
		// 28 events in all, one more than a page holds, so slot 41 has a page to turn to.
		setRanks(steve, "Steve", 27, "member");
		steve.performCommand("rank history");

		assertTrue(shown(steve, 0).startsWith("RED_WOOL \"ID: 0\""));
		assertTrue(shown(steve, 26).startsWith("LIGHT_GRAY_WOOL \"ID: 26\""));
		assertEquals("WHITE_STAINED_GLASS_PANE \" \"", shown(steve, 27));

		// On 1.16 the click on slot 41 only sends the unsupported message, and the menu stays on
		// page 1.
		server.click(steve, 41);
		assertTrue(lastMessage(steve).startsWith("Rank history on this version is currently unsupported"));
		assertEquals("EMERALD_BLOCK \"Page Number: 1\"", shown(steve, 40));

		// The first server's plug-in is disabled before a 1.18 server starts over the same folder,
		// which still holds the history written above.
		server.disablePlugins();
		start(new org.bukkit.craftbukkit.v1_18_R2.CraftServer(root));
		steve = server.join("Steve");
		steve.performCommand("rank history");
		assertTrue(shown(steve, 0).startsWith("RED_WOOL \"ID: 0\""));
		assertEquals("WHITE_STAINED_GLASS_PANE \" \"", shown(steve, 27));
		server.click(steve, 41);
		assertTrue(lastMessage(steve).startsWith("Rank history on this version is currently unsupported"));
	}
}
