/*
 * A menu entry type with two shared constants: one uses the ic_crossing drawable as its icon and
 * one has no icon.
 */
package app.station;

import cz.melterel.etd.evmerio.test.R;

public final class CrossingMenuItem
extends MenuItem2 {
    public static final CrossingMenuItem CROSSINGS = new CrossingMenuItem(R.drawable.ic_crossing, "Přejezdy");
    public static final CrossingMenuItem SIMULATION = new CrossingMenuItem(null, "Simulation");

    public CrossingMenuItem(Integer n, String string) {
        super(n, string);
    }
}
