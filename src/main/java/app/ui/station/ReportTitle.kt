package app.ui.station

import android.location.Location

/**
 * Speedometer (speed signal) in force from a point on: its km, location and signal values
 */
data class ReportTitle(
    val kmPos: String,
    val location: Location,
    val signalR: String?,
    val signal3: String?,
    val signalD: String?,
    val signalH: String?,
    val signalH18: String?,
    val signalNS: String?,
)
