/*
 * Converts a single-character color code into a numeric value by a fixed lookup, with one static
 * method and no shared state.
 */
package me.sub.cRanks.Utils;

public class GUIColor {
    // Maps a chat color code character to the matching dye/wool data value
    public static int getColor(String color) {
        // Matching is exact and case-sensitive, so "A" goes to the default branch; a null argument
        // throws NullPointerException.
        switch (color) {
            case "0":
                return 15;
            case "1":
                return 11;
            case "2":
                return 13;
            case "3":
                return 9;
            case "4":
                return 14;
            case "5":
                return 10;
            case "6":
                return 1;
            case "7":
                return 8;
            case "8":
                return 7;
            // Gives the same result as "1", so the mapping cannot be reversed.
            case "9":
                return 11;
            case "a":
                return 5;
            case "b":
                return 3;
            case "c":
                return 14;
            case "d":
                return 2;
            case "e":
                return 4;
            case "f":
                return 0;
            // Returns the same 0 as "f", so unknown codes look the same as "f" to callers.
            default:
                return 0;

        }
    }
}
