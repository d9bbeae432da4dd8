/*
 * A menu entry type with two shared constants: one uses the gps_device_svgrepo_com drawable and
 * one has no icon.
 */
package app.station;

import cz.melterel.etd.evmerio.test.R;

public final class GpsMenuItem
extends MenuItem2 {
    public static final GpsMenuItem GPS = new GpsMenuItem(R.drawable.gps_device_svgrepo_com, "GPS");
    public static final GpsMenuItem SPO_PREVIOUS_DAY = new GpsMenuItem(null, "SPO předchozího dne ");

    public GpsMenuItem(Integer n, String string) {
        super(n, string);
    }
}
