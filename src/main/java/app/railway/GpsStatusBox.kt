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

    /**
     * The header's view of the signal (MainObserver): null before the first position, else whether
     * one came within the last 20 s.
     */
    val signal: Boolean?
        get() = if (lastLocationReceived == 0L) null else hasSignal(System.currentTimeMillis(), 20_000)
}
