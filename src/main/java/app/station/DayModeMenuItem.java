/*
 * A menu entry type with two shared constants, each pairing a drawable resource id, used as the
 * icon, with a fixed label.
 */
package app.station;

import cz.melterel.etd.evmerio.test.R;

public final class DayModeMenuItem
extends MenuItem2 {
    public static final DayModeMenuItem DAY_MODE = new DayModeMenuItem(R.drawable.ic_day, "Denní režim");
    public static final DayModeMenuItem TRAIN_DOCUMENTATION = new DayModeMenuItem(R.drawable.ic_file, "Vlaková dokumentace");

    public DayModeMenuItem(Integer n, String string) {
        super(n, string);
    }
}
