package app.ui.station

import android.location.Location

/**
 * Speedometer (speed signal) in force from a point on: its km, location and signal values
 */
data class ReportTitle(
    val kmPos: String,
    val location: Location,
    val signalR: String?,
    var signal3: String?,
    var signalD: String?,
    var signalH: String?,
    var signalH18: String?,
    var signalNS: String?,
) {
    /** The five signal values after R in order (3, D, H, H18, NS); empty when unset. */
    var firstValue: String
        get() = signal3 ?: ""
        set(value) { signal3 = value }
    var secondValue: String
        get() = signalD ?: ""
        set(value) { signalD = value }
    var thirdValue: String
        get() = signalH ?: ""
        set(value) { signalH = value }
    var fourthValue: String
        get() = signalH18 ?: ""
        set(value) { signalH18 = value }
    var fifthValue: String
        get() = signalNS ?: ""
        set(value) { signalNS = value }
}
