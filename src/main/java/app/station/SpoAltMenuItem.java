/*
 * A menu entry type with one shared constant, which has no icon.
 */
package app.station;

public final class SpoAltMenuItem
extends MenuItem2 {
    public static final SpoAltMenuItem SPO_ALT = new SpoAltMenuItem(null, "SPO");

    public SpoAltMenuItem(Integer n, String string) {
        super(n, string);
    }
}
