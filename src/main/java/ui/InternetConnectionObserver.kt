/*
 * Reports internet reachability to a callback while the lifecycle owner is started. onStart pushes
 * the current state and registers a default-network callback, each network event recomputes the
 * state from the active network, and onStop unregisters the callback. Event results reach onChange
 * through the activity's UI thread.
 */
package ui

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Watches the internet connection while the activity is started: [onChange] gets the state at
 * start and each change after it (true = connected), on the activity's main thread.
 */
class InternetConnectionObserver(
    private val activity: Activity,
    private val onChange: (Boolean) -> Unit
) : DefaultLifecycleObserver {

    private val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Every event re-queries the active network instead of using the given one, so onChange may
     * receive the same value several times in a row.
     */
    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = report()
        override fun onLost(network: Network) = report()
        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) = report()
    }

    /**
     * False when there is no active network or it lacks the internet capability.
     */
    fun isConnected(): Boolean {
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    private fun report() {
        activity.runOnUiThread { onChange(isConnected()) }
    }

    override fun onStart(owner: LifecycleOwner) {
        onChange(isConnected())
        manager.registerDefaultNetworkCallback(callback)
    }

    override fun onStop(owner: LifecycleOwner) {
        manager.unregisterNetworkCallback(callback)
    }
}
