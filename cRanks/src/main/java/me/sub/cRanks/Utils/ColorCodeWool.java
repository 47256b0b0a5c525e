/*
 * Maps a single lowercase colour code character, 0-9 or a-f, to a colour name; 4 and c both give
 * LIGHT-RED.
 */
package me.sub.cRanks.Utils;

public class ColorCodeWool {

	public String CtW(String string) {
		switch (string) {
		case "0":
			return "BLACK";
		case "1":
			return "DARK-BLUE";
		case "2":
			return "GREEN";
		case "3":
			return "CYAN";
		case "4":
			return "LIGHT-RED";
		case "5":
			return "PURPLE";
		case "6":
			return "ORANGE";
		case "7":
			return "LIGHT-GRAY";
		case "8":
			return "GRAY";
		case "9":
			return "BLUE";
		case "a":
			return "LIME";
		case "b":
			return "LIGHT-BLUE";
		case "c":
			return "LIGHT-RED";
		case "d":
			return "MAGENTA";
		case "e":
			return "GOLD";
		case "f":
			return "WHITE";
		}
		// Any other input, including uppercase letters, gives null.
		return null;
	}
}
