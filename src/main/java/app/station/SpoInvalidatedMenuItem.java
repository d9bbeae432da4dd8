/*
 * A menu entry type with one shared constant, whose label matches its own constant name and which
 * has no icon.
 */
package app.station;

public final class SpoInvalidatedMenuItem
extends MenuItem2 {
    public static final SpoInvalidatedMenuItem SPO_INVALIDATED = new SpoInvalidatedMenuItem(null, "SPO_INVALIDATED");

    public SpoInvalidatedMenuItem(Integer n, String string) {
        super(n, string);
    }
}
