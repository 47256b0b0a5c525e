/*
 * Runs the plugin's SQL over the shared MySQL connection. Table creation and writes go through
 * update, the one-column getters go through query, and both bind every argument as a string in
 * prepare. SQLExceptions are printed and swallowed, so a failed write passes silently and a failed
 * read returns null.
 */
package me.sub.cRanks.SQL;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import me.sub.cRanks.Main.Main;

/**
 * The rank history (table rankhistory, IDs from 0 upward) and the ranks' GUI colours (table ranks)
 * in the database. The getters give null where there is no such row.
 */
public class SQLGetter {

	public void createTables() {
		// IF NOT EXISTS turns the call on each later startup into a no-op.
		update("CREATE TABLE IF NOT EXISTS rankhistory (ID INT NOT NULL, AFFECTED VARCHAR(100), TIME VARCHAR(100), EVENT VARCHAR(100), EXECUTOR VARCHAR(100), PRIMARY KEY (ID))");
		update("CREATE TABLE IF NOT EXISTS ranks (NAME VARCHAR(100) NOT NULL, GUICOLOR VARCHAR(100), PRIMARY KEY (NAME))");
	}

	public void addRank(String name, String guicolor) {
		// REPLACE overwrites a row with the same NAME, so startup refreshes a changed colour
		// instead of failing on the duplicate key.
		update("REPLACE INTO ranks (NAME, GUICOLOR) VALUES (?, ?)", name, guicolor);
	}

	/**
	 * Adds an event under the next ID, the number of events stored so far.
	 */
	public void addHistory(String affected, String time, String event, String executor) {
		// The new ID is the current row count. With rows 0 to 4 stored, the event gets ID 5,
		// matching the indexes History walks.
		update("INSERT INTO rankhistory (ID, AFFECTED, TIME, EVENT, EXECUTOR) SELECT COUNT(*), ?, ?, ?, ? FROM rankhistory", affected, time, event, executor);
	}

	public String getAffected(String id) {
		return query("SELECT AFFECTED FROM rankhistory WHERE ID=?", id);
	}

	public String getTime(String id) {
		return query("SELECT TIME FROM rankhistory WHERE ID=?", id);
	}

	public String getEvent(String id) {
		return query("SELECT EVENT FROM rankhistory WHERE ID=?", id);
	}

	public String getExecutor(String id) {
		return query("SELECT EXECUTOR FROM rankhistory WHERE ID=?", id);
	}

	public String getGUIColor(String rank) {
		return query("SELECT GUICOLOR FROM ranks WHERE NAME=?", rank);
	}

	private PreparedStatement prepare(String sql, String... values) throws SQLException {
		PreparedStatement ps = Main.getInstance().SQL.getConnection().prepareStatement(sql);
		for (int i = 0; i < values.length; i++) {
			// JDBC parameter positions start at 1, hence i + 1.
			ps.setString(i + 1, values[i]);
		}
		return ps;
	}

	private void update(String sql, String... values) {
		try (PreparedStatement ps = prepare(sql, values)) {
			ps.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	private String query(String sql, String value) {
		try (PreparedStatement ps = prepare(sql, value); ResultSet rs = ps.executeQuery()) {
			// Only the first column of the first row is read. When no row matches, the result is
			// null.
			return rs.next() ? rs.getString(1) : null;
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}
}
