/*
 * Either flips an item's selection or forgets the saved device. Forgetting marks the test
 * connection as down, removes the stored device key and then refreshes the main screen state.
 */
package app.garmin.ui

import app.spo.items.SpoItemsActions
import app.spo.model.SpoItem
import cz.melterel.etd.bluetooth.garmin.GPSComTestViewModel
import cz.melterel.etd.bluetooth.garmin.ui.settingsscreen.GPSMainScreenViewModel

class ItemToggleOrClearAction(
    private val target: Any,
    private val kind: Int,
    private val payload: Any?,
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                val action = target as SpoItemsActions
                val item = payload as SpoItem
                action.onToggle(!item.selected, item)
            }
            else -> {
                val vm = target as GPSComTestViewModel
                vm.connectedFlow.value = false
                val mainViewModel = payload as GPSMainScreenViewModel
                val storage = mainViewModel.deviceStorage
                // apply updates the in-memory preferences at once and writes to disk later, so
                // refreshState runs after the key is already gone from memory.
                storage.prefs.edit().remove("saved_device").apply()
                mainViewModel.refreshState()
            }
        }
    }
}
