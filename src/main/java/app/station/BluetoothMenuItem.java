/*
 * A menu entry type with two shared constant instances, each built with no icon (null) and a fixed
 * label passed to MenuItem2.
 */
package app.station;

public final class BluetoothMenuItem
extends MenuItem2 {
    public static final BluetoothMenuItem BLUETOOTH = new BluetoothMenuItem(null, "Bluetooth");
    public static final BluetoothMenuItem SPO_NEXT_DAY = new BluetoothMenuItem(null, "SPO na další den");

    public BluetoothMenuItem(Integer n, String string) {
        super(n, string);
    }
}
