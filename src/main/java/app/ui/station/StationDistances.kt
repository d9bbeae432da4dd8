package app.ui.station

/**
 * Distances (m) of a station's alerts, set from the remote station data; 0 = not set
 */
data class StationDistances(var distanceAlert: Int = 0, var distanceNextLine: Int = 0) {
    /** Station code (SR70) under which the remote station data is asked for and matched. */
    var stationId: String = ""
    var stationName: String = ""
    /** Set while the station's alert waits for the row to pass; cleared by the row manager. */
    var pending: Boolean = false
    /** Set when the driver has acknowledged the station (arrival tap), so its alert stays quiet. */
    var alertSuppressed: Boolean = false
    /** Whether the station lies in the D3 part of the timetable. */
    var isD3: Boolean = false
    /** The station's SR70 code. */
    var sr70: String = ""
    var confirmation: ConfirmationState = ConfirmationState(false)

    /** A station's state as the row builder makes it: D3 part, SR70 code, confirmation. */
    constructor(isD3: Boolean, sr70: String, confirmation: ConfirmationState) : this() {
        this.isD3 = isD3
        this.sr70 = sr70
        this.confirmation = confirmation
        stationId = sr70
        stationName = sr70
    }

    /** The distance (m) within which the train counts as at this station: its alert distance. */
    val maxDistance: Int
        get() = distanceAlert.takeIf { it > 0 } ?: StationItem.DEFAULT_MAX_DISTANCE
    /** Last distance (m) from the train, -1 while unknown. */
    var distance: Int = -1

    val alert: Alert
        get() = Alert(distanceAlert > 0, distanceNextLine > 0)

    data class Alert(val hasDistanceAlert: Boolean, val hasNextLineAlert: Boolean) {
        val isNoAlert: Boolean
            get() = !hasDistanceAlert && !hasNextLineAlert
    }
}
