/*
 * Runs one of several parameterless UI actions chosen by kind, and casts target to the type that
 * action needs.
 */
package app.spo.ui2

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.devices.DeviceStorage
import app.search2.SearchScreenActions
import app.spo.items.SpoItemsActions
import cz.melterel.etd.bluetooth.garmin.ui.settingsscreen.GPSMainScreenViewModel
import cz.melterel.etd.spo.ui.viewmodel.SPOTracksViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SpoItemsActionsCallbacks(val kind: Int, val target: Any) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> (target as SpoItemsActions).onClick.invoke()
            1 -> {
                val viewModel = target as SPOTracksViewModel
                viewModel.loadTracks()
            }
            // Builds and returns a new DeviceStorage. The preferences are opened in mode 0,
            // private, and the result is not kept.
            2 -> {
                val context = target as Context
                val storage = DeviceStorage()
                context.getSharedPreferences("shared_pref_2", 0)
                return storage
            }
            3 -> (target as SearchScreenActions).onOpenSpo.invoke()
            else -> {
                // Any kind other than 0 to 3 starts refreshState on the IO dispatcher and returns
                // without waiting.
                val model: GPSMainScreenViewModel = target as GPSMainScreenViewModel
                model.viewModelScope.launch(Dispatchers.IO) {
                    model.refreshState()
                }
            }
        }
        // Every kind except 2 returns Unit.
        return Unit
    }
}
