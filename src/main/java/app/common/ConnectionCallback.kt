package app.common

import app.filedownload.ConnectivityMode
import app.search.SearchFragment

/** The network state decides whether the next search runs online or over the stored files. */
class ConnectionCallback(val kind: Int, val fragment: SearchFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val online = value as Boolean? ?: return
        fragment.searchViewModel.settingsState.connectionState.value =
            if (online) ConnectivityMode.ONLINE else ConnectivityMode.OFFLINE
    }
}
