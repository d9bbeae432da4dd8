/*
 * A menu entry type with two shared constants, each pairing a drawable icon (ic_night or
 * ic_change_xml_sort) with a label; the first label ends in a space.
 */
package app.station;

import cz.melterel.etd.evmerio.test.R;

public final class NightModeSortMenuItem
extends MenuItem2 {
    public static final NightModeSortMenuItem NIGHT_MODE = new NightModeSortMenuItem(R.drawable.ic_night, "Noční režim ");
    public static final NightModeSortMenuItem SORTING = new NightModeSortMenuItem(R.drawable.ic_change_xml_sort, "Řazení");

    public NightModeSortMenuItem(Integer n, String string) {
        super(n, string);
    }
}
