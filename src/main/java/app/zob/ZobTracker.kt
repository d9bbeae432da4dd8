package app.zob

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import cz.melterel.etd.model.logger.Logger

/** Follows the ZOB document opened from a ride screen; registered on the screen's lifecycle. */
class ZobTracker(val context: Context, val listener: ZobStateListener) : DefaultLifecycleObserver {
    fun log(message: String) = Logger.i("ZobTracker", message)
}
