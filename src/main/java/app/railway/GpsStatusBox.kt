package app.railway

/**
 * When the last position came (any source but the tunnel estimate) and the last one from the
 * Garmin box, in ms; 0 = none yet. The GPS status icon reads them.
 */
class GpsStatusBox {
    var lastLocationReceived: Long = 0
    var lastBoxLocationReceived: Long = 0

    /** Whether a position came within the last [windowMillis]. */
    fun hasSignal(now: Long, windowMillis: Long): Boolean =
        lastLocationReceived != 0L && now - lastLocationReceived <= windowMillis
}
