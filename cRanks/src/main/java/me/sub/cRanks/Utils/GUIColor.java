/*
 * Turns a single chat color code into a wool color, either as a number from getColor or as a
 * material name from getStringColor. Both methods switch on the same sixteen codes, so adding or
 * changing a color means editing both switches.
 */
package me.sub.cRanks.Utils;

public class GUIColor {

    // Maps a chat color code character to the matching wool data value
    public static int getColor(String color) {
        // Switching on a String throws NullPointerException for null input, and matching is exact
        // and case-sensitive, so "F" falls through.
        switch (color) {
            case "0":
                return 15;
            case "f":
                return 0;
            case "6":
                return 1;
            case "d":
                return 2;
            case "b":
                return 3;
            case "e":
                return 4;
            case "a":
                return 5;
            // The codes 9 and 1 share one result, as do c and 4, so the original code cannot be
            // recovered from the result.
            case "9":
                return 11;
            case "1":
                return 11;
            case "c":
                return 14;
            case "4":
                return 14;
            case "2":
                return 13;
            case "5":
                return 10;
            case "3":
                return 9;
            case "8":
                return 7;
            case "7":
                return 8;

        }
        // An unrecognized code returns 0, the same value as "f", so callers cannot tell the two
        // apart.
        return 0;
    }

    // Maps a chat color code character to the matching wool material name, or null if unknown
    public static String getStringColor(String color) {
        // As in getColor, null input throws here.
        switch (color) {
            case "0":
                return "BLACK_WOOL";
            case "f":
                return "WHITE_WOOL";
            case "6":
                return "ORANGE_WOOL";
            case "d":
                return "MAGENTA_WOOL";
            case "b":
                return "LIGHT_BLUE_WOOL";
            case "e":
                return "YELLOW_WOOL";
            case "a":
                return "LIME_WOOL";
            case "9":
                return "BLUE_WOOL";
            case "1":
                return "BLUE_WOOL";
            case "c":
                return "RED_WOOL";
            case "4":
                return "RED_WOOL";
            case "2":
                return "GREEN_WOOL";
            case "5":
                return "PURPLE_WOOL";
            case "3":
                return "CYAN_WOOL";
            case "8":
                return "GRAY_WOOL";
            case "7":
                return "LIGHT_GRAY_WOOL";
        }
        // Unlike getColor, an unknown code yields null here, so callers must check for it before
        // using the name.
        return null;
    }
}
