/*
 * A menu entry type with one shared constant, which has no icon.
 */
package app.station;

public final class SpoMenuItem
extends MenuItem2 {
    public static final SpoMenuItem SPO = new SpoMenuItem(null, "SPO");

    public SpoMenuItem(Integer n, String string) {
        super(n, string);
    }
}
