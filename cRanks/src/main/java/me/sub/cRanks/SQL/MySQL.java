/*
 * Holds one JDBC connection to MySQL, built from the sql.host, sql.port, sql.database,
 * sql.username and sql.password config keys. A null connection means "not connected", and both
 * connect and disconnect use that as their guard.
 */
package me.sub.cRanks.SQL;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import me.sub.cRanks.Main.Main;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * The database connection, to the server that the sql section of config.yml names.
 */
public class MySQL {
	private Connection connection;

	public boolean isConnected() {
		return connection != null;
	}

	public void connect() throws SQLException {
		// A second call keeps the existing connection instead of opening another.
		if (!isConnected()) {
			FileConfiguration config = Main.getInstance().getConfig();
			connection = DriverManager.getConnection("jdbc:mysql://" + config.getString("sql.host") + ":" + config.getInt("sql.port") + "/" + config.getString("sql.database"), config.getString("sql.username"), config.getString("sql.password"));
		}
	}

	public void disconnect() {
		if (isConnected()) {
			try {
				connection.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// Cleared even when close fails, so isConnected reports false and connect can reopen.
			connection = null;
		}
	}

	public Connection getConnection() {
		return connection;
	}
}
