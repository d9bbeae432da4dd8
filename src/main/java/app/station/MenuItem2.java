/*
 * The base for menu entries, holding a label and a nullable icon resource id.
 */
package app.station;

public abstract class MenuItem2 {
    public final String label;
    public final Integer icon;

    public MenuItem2(Integer n, String string) {
        this.label = string;
        this.icon = n;
    }
}
