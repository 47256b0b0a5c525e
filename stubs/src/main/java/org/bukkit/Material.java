// Stand-in for the Bukkit API: the materials that cRanks names, flattened (1.13+) and legacy ones.
package org.bukkit;

public enum Material {
	AIR, EMERALD_BLOCK, REDSTONE_BLOCK, FEATHER, PLAYER_HEAD, WHITE_STAINED_GLASS_PANE,
	BLACK_WOOL, WHITE_WOOL, ORANGE_WOOL, MAGENTA_WOOL, LIGHT_BLUE_WOOL, YELLOW_WOOL, LIME_WOOL, BLUE_WOOL,
	RED_WOOL, GREEN_WOOL, PURPLE_WOOL, CYAN_WOOL, GRAY_WOOL, LIGHT_GRAY_WOOL,
	WOOL, STAINED_GLASS_PANE, LEGACY_WOOL, LEGACY_SKULL_ITEM;

	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
