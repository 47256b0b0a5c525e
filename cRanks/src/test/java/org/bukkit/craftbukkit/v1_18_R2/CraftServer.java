// Test stand-in: the stand-in server presenting as 1.18, its package name carrying the version.
package org.bukkit.craftbukkit.v1_18_R2;

import java.io.File;

public class CraftServer extends org.bukkit.craftbukkit.CraftServer {
	public CraftServer(File root) {
		super(root);
	}
}
