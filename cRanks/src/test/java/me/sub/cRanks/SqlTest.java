/*
 * Runs the plug-in with config.yml set to SQL storage against a MySQL-protocol database. It checks
 * that /rank set adds rows to the rankhistory table and that /rank history pages through them.
 * Before each test, the rankhistory and ranks tables are dropped and the bundled config.yml is
 * written with FLAT_FILE swapped for SQL, so the plug-in starts with no rows. The test keeps its
 * own connection to read rows directly and closes it after each test.
 */
package me.sub.cRanks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.bukkit.craftbukkit.CraftServer;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** SQL storage, against the MariaDB database that config.yml names by default (see README). */
class SqlTest extends ServerTest {
	Connection db;
	CraftPlayer steve;

	@BeforeEach
	void startSql() throws Exception {
		db = DriverManager.getConnection("jdbc:mysql://localhost:3306/cranks", "cranks", "cranks");
		// Dropping both tables leaves each test with an empty history, so the first event gets ID
		// 0.
		db.createStatement().execute("DROP TABLE IF EXISTS rankhistory, ranks");
		// data("") is the plug-in's folder; it is made first so that config.yml can be written
		// there before the plug-in starts.
		data("").mkdirs();
		Files.writeString(data("config.yml").toPath(), Files.readString(Paths.get("src/main/resources/config.yml")).replace("FLAT_FILE", "SQL"));
		start(new CraftServer(root));
		steve = server.join("Steve");
	}

	@AfterEach
	void closeDatabase() throws Exception {
		db.close();
	}

	@Test
	void rankSetAddsARowThatTheHistoryShows() throws Exception {
		setRanks(steve, "Steve", 1, "admin");
		ResultSet row = db.createStatement().executeQuery("SELECT * FROM rankhistory");
		assertTrue(row.next());
		assertEquals(0, row.getInt("ID"));
		assertEquals("admin", row.getString("AFFECTED"));
		assertEquals("/rank set Steve admin", row.getString("EVENT"));
		assertEquals(steve.getUniqueId().toString(), row.getString("EXECUTOR"));
		// With SQL storage the event goes only to the table, and the yaml history amount stays at
		// 0.
		assertEquals(0, yaml("commandhistory.yml").getInt("history.amount"));

		steve.performCommand("rank history");
		assertEquals("WOOL:14 \"ID: 0\" [Affected Rank/Player: admin, Time of Occurance: " + row.getString("TIME")
				+ ", Event: /rank set Steve admin, Executor: Steve]", shown(steve, 0));
		assertNull(item(steve, 1));
		assertEquals("EMERALD_BLOCK \"Page Number: 1\"", shown(steve, 40));
	}

	@Test
	void pagesTurnBothWaysAfterTheExecutorLeft() {
		// 30 events: page one holds IDs 0 to 26, and page two holds IDs 27 to 29 in slots 0 to 2.
		setRanks(steve, "Steve", 30, "mod");
		server.quit("Steve");
		CraftPlayer alex = server.join("Alex");
		alex.performCommand("rank history");
		assertTrue(shown(alex, 26).startsWith("WOOL:11 \"ID: 26\""));

		server.click(alex, 41);
		assertTrue(shown(alex, 0).startsWith("WOOL:11 \"ID: 27\""));
		assertTrue(shown(alex, 2).matches("WOOL:11 \"ID: 29\" .*, Executor: Steve]"));
		assertNull(item(alex, 3));
		// Page two has a Back Page feather in slot 39; page one has none.
		assertEquals("FEATHER \"Back Page\"", shown(alex, 39));
		assertEquals("EMERALD_BLOCK \"Page Number: 2\"", shown(alex, 40));

		server.click(alex, 39);
		assertTrue(shown(alex, 0).matches("WOOL:11 \"ID: 0\" .*, Executor: Steve]"));
		assertTrue(shown(alex, 26).startsWith("WOOL:11 \"ID: 26\""));
		assertNull(item(alex, 39));
		assertEquals("FEATHER \"Next Page\"", shown(alex, 41));
	}

	@Test
	void aServerRestartedAs116ReadsTheSameHistory() throws Exception {
		setRanks(steve, "Steve", 1, "admin");
		server.disablePlugins();
		// A 1.16 server over the same folder and database shows the event that the first server
		// stored, with a flattened wool material.
		start(new org.bukkit.craftbukkit.v1_16_R3.CraftServer(root));
		steve = server.join("Steve");
		steve.performCommand("rank history");
		assertTrue(shown(steve, 0).startsWith("RED_WOOL \"ID: 0\""));
		assertNull(item(steve, 1));
	}
}
