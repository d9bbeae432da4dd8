/*
 * Navigation event describing a downloaded train XML file with its route, activity and departure
 * details; its sr70 always gets the empty string.
 */
package app.filedownload

import app.railway.ActivityType

/**
 * The full constructor is private, so callers build it only through the secondary constructor
 * below.
 */
data class NavigateToXML private constructor(
    val paIdent: String,
    val trainNumber: Int,
    val filename: String,
    val sr70: String,
    val trainTransportID: String?,
    val via: String?,
    val destination: String?,
    val activityType: ActivityType,
    val wasEnhanced: Boolean,
    val departureTime: Long
) : NavigationEvent() {

    // sr70 is always empty.
    constructor(
        paIdent: String,
        trainNumber: Int,
        filename: String,
        trainTransportID: String?,
        via: String?,
        destination: String?,
        activityType: ActivityType,
        wasEnhanced: Boolean,
        departureTime: Long
    ) : this(paIdent, trainNumber, filename, "", trainTransportID, via, destination, activityType, wasEnhanced, departureTime)
}
