/*
 * Tracks connectivity for the main activity. When a network becomes available it marks internet as
 * available in the shared view model and starts sending acquisitions through the main view model.
 * When a network is lost it marks internet as unavailable. Capability changes only call the base
 * implementation.
 */
package app.main.callbacks

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import cz.melterel.etd.main.MainActivity
import cz.melterel.etd.model.logger.Logger

/**
 * Network callback that propagates internet state to [SharedViewModel] and kicks off
 * [sendAcquisitions] on reconnect.
 */
class ActivityNetworkCallback(
    val activity: MainActivity,
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        activity.sharedViewModel.setInternetAvailable(true)
        activity.mainViewModel.sendAcquisitions()
        Logger.i("SearchFragment", "internet connection available ")
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities,
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        // On loss, only the availability flag changes; no sending is stopped here.
        activity.sharedViewModel.setInternetAvailable(false)
        Logger.i("SearchFragment", "internet connection lost ")
    }
}
