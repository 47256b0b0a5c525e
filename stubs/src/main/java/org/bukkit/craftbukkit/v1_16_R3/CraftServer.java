// Stand-in server that presents as 1.16: its package name carries the version, as CraftBukkit's does.
package org.bukkit.craftbukkit.v1_16_R3;

import java.io.File;

public class CraftServer extends org.bukkit.craftbukkit.CraftServer {
	public CraftServer(File root) {
		super(root);
	}
}
