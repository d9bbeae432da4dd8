/*
 * A menu entry type with one shared constant, which has no icon.
 */
package app.station;

public final class NightModeMenuItem
extends MenuItem2 {
    public static final NightModeMenuItem NIGHT_MODE_ITEM = new NightModeMenuItem(null, "Night Mode");

    public NightModeMenuItem(Integer n, String string) {
        super(n, string);
    }
}
