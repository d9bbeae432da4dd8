package session

import android.os.Handler
import android.os.Looper

/** The session's expiry timer: MainActivity posts SessionExpiredRunnable on [handler] for the session's end. */
object SessionTimer {
    @JvmField
    var listener: SessionExpiredListener? = null

    @JvmField
    val handler = Handler(Looper.getMainLooper())
}
