/*
 * A menu entry type with two shared constants: one has no icon and one uses the sort_side_panel_2
 * drawable.
 */
package app.station;

import cz.melterel.etd.evmerio.test.R;

public final class EtcsMenuItem
extends MenuItem2 {
    public static final EtcsMenuItem ETCS = new EtcsMenuItem(null, "ETCS");
    public static final EtcsMenuItem SORT_PANEL = new EtcsMenuItem(R.drawable.sort_side_panel_2, "Řazení Panel");

    public EtcsMenuItem(Integer n, String string) {
        super(n, string);
    }
}
