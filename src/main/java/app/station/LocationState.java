package app.station;

import android.location.Location;

import app.ui.station.SortOrder;

/**
 * Mutable holder. Flags start false and references null until set.
 */
public final class LocationState {
    public boolean active;
    public boolean flagE;
    public boolean flagF;
    public Location location;
    public LocationStatus status;
    public SortOrder callback;
}
