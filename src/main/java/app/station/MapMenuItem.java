/*
 * A menu entry type with two shared constants, neither of which has an icon.
 */
package app.station;

public final class MapMenuItem
extends MenuItem2 {
    public static final MapMenuItem MAP = new MapMenuItem(null, "Map");
    public static final MapMenuItem ZST = new MapMenuItem(null, "ŽST");

    public MapMenuItem(Integer n, String string) {
        super(n, string);
    }
}
