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
    public LocationSource status;
    public SortOrder callback;

    public LocationState(boolean active, Location location, LocationSource status, SortOrder callback, boolean flagE, boolean flagF) {
        this.active = active;
        this.location = location;
        this.status = status;
        this.callback = callback;
        this.flagE = flagE;
        this.flagF = flagF;
    }

    /** The row list's sort order (held in {@link #callback}). */
    public SortOrder getSortOrder() {
        return callback;
    }

    // The names the row hand-off (XmlFragmentUiHandler) gives the state: the train passes midnight
    // (active), the list follows the current row (flagE), report obligations are on (flagF), the
    // position source (status).
    public boolean getMidnight() { return active; }
    public void setMidnight(boolean midnight) { active = midnight; }
    public boolean getAutoScroll() { return flagE; }
    public void setAutoScroll(boolean autoScroll) { flagE = autoScroll; }
    public boolean getReportObligationEnabled() { return flagF; }
    public void setReportObligationEnabled(boolean enabled) { flagF = enabled; }
    public LocationSource getMode() { return status; }
    public void setMode(LocationSource mode) { status = mode; }
}
