/*
 * Dispatches on the `kind` fixed at construction to one of four handlers, casting `target`,
 * `payload` and the call's input to the types that handler needs, and returns Unit in every case.
 * Kind 0 mirrors a checked flag into a state and the settings view model. Kind 1 fills a lazy list
 * with scanned Bluetooth devices or an empty-list item. Kind 2 records a selected position and
 * passes the matching speedometer on. Every other kind handles a registration result. Building an
 * instance with argument types that do not match its kind only fails when it is invoked, with a
 * ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.devices2

import android.bluetooth.BluetoothDevice
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState as ParcelableSnapshotMutableIntState
import androidx.compose.runtime.MutableState
import app.bluetooth.ui2.BluetoothStyles
import app.bluetooth.ui2.BluetoothUiState
import app.bluetooth.ui2.DeviceListContent
import app.bluetooth.ui2.ListActionLambda
import app.search.DialogDismissListener
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import app.main.callbacks.RegistrationRetryListener
import app.search.ViewEventHandler
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.main.MainActivity
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel
import cz.melterel.etd.model.network.response2.getSpeedometerByPosition
import cz.melterel.etd.xmlttp.model.RegistrationData2
import androidx.compose.foundation.lazy.LazyListScope

class CombinedActionLambda(
    val target: Any?,
    val kind: Int,
    val payload: Any?,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        // Only 0, 1 and 2 are matched explicitly, so any other value (for example 7) takes the
        // registration path.
        when (kind) {
            0 -> {
                return invoke0(target as SettingsFragmentViewModel?, payload as MutableState<Boolean>, input as Boolean)
            }
            1 -> {
                return invoke1(input as LazyListScope, target as BluetoothUiState, payload as (Any?) -> Any?)
            }
            2 -> {
                return invoke2(
                    target as (Any?) -> Any?,
                    payload as ParcelableSnapshotMutableIntState,
                    input as Int
                )
            }
            else -> {
                return invoke3(target as MainActivity, payload as RegistrationData2, input as Boolean)
            }
        }
    }

    private fun invoke0(settingsFragmentViewModel: SettingsFragmentViewModel?, radioSignalMutableState: MutableState<Boolean>, checked: Boolean): Any? {
        // The state is written first and is written even when the view model is null, so the UI
        // reflects the toggle without a view model.
        radioSignalMutableState.value = checked
        if (settingsFragmentViewModel != null) {
            settingsFragmentViewModel.setRadioSignals(checked)
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private fun invoke1(lazyListScope: LazyListScope, bluetoothUiState: BluetoothUiState, onEvent: (Any?) -> Any?): Any? {
        val devices = bluetoothUiState.scannedDevices
        // When nothing has been scanned, no device items are added at all.
        if (devices.isNotEmpty()) {
            val namedDevices = ArrayList<Any?>()
            // Devices reported as "unnamed" are left out of the list
            for (device in devices) {
                // Only the exact name "unnamed" is skipped; a device whose name is null differs
                // from that string and stays in the list.
                if ((device as BluetoothDevice).name != "unnamed") {
                    namedDevices.add(device)
                }
            }
            val count = namedDevices.size
            val contentType = ListActionLambda(0, namedDevices)
            val itemContent = DeviceListContent(namedDevices as List<BluetoothDevice>, bluetoothUiState, onEvent as ViewEventHandler)
            // The item count comes from the filtered list, so two scanned devices with one named
            // "unnamed" give one item; no key function is passed.
            lazyListScope.items(count, null, contentType, itemContent)
        }

        // The placeholder appears only when both the paired and scanned lists are empty; if every
        // scanned device is "unnamed", the list shows neither devices nor the placeholder.
        if (bluetoothUiState.pairedDevices.isEmpty() && devices.isEmpty()) {
            lazyListScope.item(content = { BluetoothStyles.emptyListContent.invoke(this, androidx.compose.runtime.currentComposer, 0) })
        }

        return Unit
    }

    private fun invoke2(onSpeeds: (Any?) -> Any?, selectedState: ParcelableSnapshotMutableIntState, index: Int): Any? {
        // The selection is stored before the lookup, so `onSpeeds` receives the speedometer for
        // the same position that was just selected.
        selectedState.intValue = index
        val speedometer = getSpeedometerByPosition(index)
        onSpeeds.invoke(speedometer)
        return Unit
    }

    private fun invoke3(mainActivity: MainActivity, registrationData: RegistrationData2, granted: Boolean): Any? {
        // A true result continues registration with the given data; false shows a dialog whose
        // positive button goes to a retry listener holding the same activity and registration
        // data.
        if (granted) {
            mainActivity.processRegistration(registrationData)
        } else {
            val builder = AlertDialogBuilder(mainActivity)
            builder.setTitle("Chyba")
            builder.setMessage(mainActivity.getString(R.string.error_no_token))
            val retryListener = RegistrationRetryListener(mainActivity, registrationData)
            builder.setPositiveButton("ANO", retryListener)
            // The negative button uses a DialogDismissListener constructed with 1.
            builder.setNegativeButton("NE", DialogDismissListener(1))
            builder.create().show()
        }
        return Unit
    }
}
