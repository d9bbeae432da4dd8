package app.ui.station

/**
 * Distances (m) of a station's alerts, set from the remote station data; 0 = not set
 */
data class StationDistances(var distanceAlert: Int = 0, var distanceNextLine: Int = 0) {
    val alert: Alert
        get() = Alert(distanceAlert > 0, distanceNextLine > 0)

    data class Alert(val hasDistanceAlert: Boolean, val hasNextLineAlert: Boolean) {
        val isNoAlert: Boolean
            get() = !hasDistanceAlert && !hasNextLineAlert
    }
}
