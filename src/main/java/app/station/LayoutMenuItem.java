/*
 * A menu entry type with two shared constants, each pairing a drawable icon (ic_settings_v2 or
 * ic_section) with a fixed label.
 */
package app.station;

import cz.melterel.etd.evmerio.test.R;

public final class LayoutMenuItem
extends MenuItem2 {
    public static final LayoutMenuItem LAYOUT_CHANGE = new LayoutMenuItem(R.drawable.ic_settings_v2, "Změna layoutu");
    public static final LayoutMenuItem SECTION = new LayoutMenuItem(R.drawable.ic_section, "Úseky");

    public LayoutMenuItem(Integer n, String string) {
        super(n, string);
    }
}
