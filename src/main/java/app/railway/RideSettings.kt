package app.railway

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The ride's switches read from shared_pref_2.
 */
class RideSettings(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("shared_pref_2", Context.MODE_PRIVATE)

    /** Whether the tunnel estimate is on (allow_tunnel, default true). */
    fun getAllowTunnelBoolean(): Boolean = prefs.getBoolean("allow_tunnel", true)
}

/**
 * Holds the ride's settings; prefsStore is re-read by reload().
 */
class RideSettingsManager(private val context: Context) {
    val prefsStore = MutableStateFlow(RideSettings(context))

    fun reload() {
        prefsStore.value = RideSettings(context)
    }
}
