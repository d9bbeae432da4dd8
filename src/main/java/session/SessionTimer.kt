package session

import android.os.Handler
import android.os.Looper

/** Holds the screen told when the session ends and the handler its end is posted on. */
object SessionTimer {
    var listener: SessionExpiredListener? = null
    val handler = Handler(Looper.getMainLooper())
}
