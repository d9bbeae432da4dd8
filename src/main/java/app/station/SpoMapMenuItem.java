/*
 * A menu entry type with one shared constant, labeled SPO_MAP, which has no icon.
 */
package app.station;

public final class SpoMapMenuItem
extends MenuItem2 {
    public static final SpoMapMenuItem SPO_MAP = new SpoMapMenuItem(null, "SPO_MAP");

    public SpoMapMenuItem(Integer n, String string) {
        super(n, string);
    }
}
