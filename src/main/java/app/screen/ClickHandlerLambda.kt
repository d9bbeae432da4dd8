/*
 * Runs a no-argument click handler whose action depends on kind, with primary and secondary cast
 * to the types that kind needs. Kinds 0 and 1 mark a train's activityType before passing it to
 * RenveZaActions. Kinds 2 and 3 forward a Bluetooth device to a callback. Any other kind clears
 * the search view model and pops the navigation back stack.
 */
package app.screen

import app.filedownload.Train2

import app.main.compose.MainDestination

import app.railway.ActivityType

import renveza.RenveZaActions

import storage.SavedDevice

import android.bluetooth.BluetoothDevice

import androidx.navigation.NavController

import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel

class ClickHandlerLambda(private val primary: Any, private val kind: Int, private val secondary: Any) : () -> Unit {
    override fun invoke() {
        when(kind) {
            0 -> {
                val trainData = primary as TrainOfflineUIData
                val actions = secondary as RenveZaActions
                val train = trainData.train
                // Offline data may carry no Train2, and in that case the click does nothing.
                if (train != null) {
                    // The Train2 object itself is changed, so onXMLClickOffline and any later
                    // reader see NORMAL_XML.
                    train.activityType = ActivityType.NORMAL_XML
                    actions.onXMLClickOffline(train)
                }
            }

            1 -> {
                val train = primary as Train2
                val actions = secondary as RenveZaActions
                train.activityType = ActivityType.INTEGRATED
                actions.onXMLClick(train)
            }
            2 -> {
                val selectDevice = primary as (BluetoothDevice) -> Unit
                val device = secondary as BluetoothDevice
                selectDevice(device)
            }

            3 -> {
                val connectToDevice = primary as (Any?) -> Unit
                val savedDevice = secondary as SavedDevice
                connectToDevice(savedDevice.device)
            }

            else -> {
                val viewModel = primary as SearchFragmentViewModel
                val navController = secondary as NavController
                viewModel.clearSearch()
                val destinationRoute = MainDestination.SEARCH
                // Pops back to the destination whose route is this string, with inclusive and
                // saveState both false; the Boolean result is ignored.
                navController.popBackStack("Jízdní řády", false, false)
            }
        }

    }

}
