package app.railway

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import location.GpsStatus

/**
 * When the last position came (any source but the tunnel estimate) and the last one from the
 * Garmin box, in ms; 0 = none yet. The GPS status icon reads them.
 */
class GpsStatusBox {
    /**
     * The header's GPS status: SEARCHING before the first position, GOOD as each one comes, BAD
     * once none came for [SIGNAL_WINDOW_MS].
     */
    val status = MutableLiveData(GpsStatus.SEARCHING)
    private val handler = Handler(Looper.getMainLooper())
    private val signalLost = Runnable { status.value = GpsStatus.BAD }

    var lastLocationReceived: Long = 0
        set(value) {
            field = value
            status.value = GpsStatus.GOOD
            handler.removeCallbacks(signalLost)
            handler.postDelayed(signalLost, SIGNAL_WINDOW_MS)
        }
    var lastBoxLocationReceived: Long = 0

    /** Whether a position came within the last [windowMillis]. */
    fun hasSignal(now: Long, windowMillis: Long): Boolean =
        lastLocationReceived != 0L && now - lastLocationReceived <= windowMillis

    /**
     * The header's view of the signal (MainObserver): null before the first position, else whether
     * one came within the last 20 s.
     */
    val signal: Boolean?
        get() = if (lastLocationReceived == 0L) null else hasSignal(System.currentTimeMillis(), SIGNAL_WINDOW_MS)

    companion object {
        const val SIGNAL_WINDOW_MS = 20_000L
    }
}
