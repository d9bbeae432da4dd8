/*
 * Runs one view action per invoke, chosen by kind, casting target to the type that branch needs.
 * Kinds 0 and 2 return a value, and the others return Unit after their side effect. A target that
 * does not match the kind throws ClassCastException.
 */
package app.prefs

import app.devices.DeviceType
import app.devices.PrefBooleanSetting
import app.bluetooth2.BluetoothController
import app.bluetooth.ui.BluetoothPermissionHandler
import app.process.FileDownloader
import app.spo.ui.TrainPdfFragment
import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel
import cz.melterel.etd.common.sporeads.SPOReadViewModel
import app.gps2.ComposeDialogFragment
import androidx.fragment.app.DialogFragment as B
import android.bluetooth.BluetoothManager
import android.content.Context

class ViewActionsHandler(kind: Int, target: Any) : Function0<Any?> {
    @JvmField
    val kind: Int
    @JvmField
    val target: Any

    init {

        this.kind = kind
        this.target = target

    }

    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                return PrefBooleanSetting(
                    this.target as Context,
                    DeviceType.AC_AUTOMATIC_FILL,
                    false
                )
            }
        // Publishes the FileDownloader object as the pending search action through the observable
        // value, so observers of the action react to it.
        1 -> {
            val vm = this.target as SearchFragmentViewModel

            vm.searchState.action.value = FileDownloader
        }
                // Returns the manager's adapter, or null when no BluetoothManager has been set
                // yet.
                2 -> {

            val manager: BluetoothManager? = (this.target as BluetoothController).bluetoothManager.value
            return manager?.adapter
        }
         3 -> {

            (this.target as BluetoothPermissionHandler).requestPermissions.invoke()
        }
         4 -> {        val vm: B = this.target as ComposeDialogFragment

        // p(false, false) = DialogFragment.dismissInternal(false, false), i.e. dismiss().
        vm.dismiss()
        }
            else -> {
                // Reading spoReadViewModel.value obtains the fragment's read view model; setting
                // readState to true then notifies its observers.
                val viewModel: SPOReadViewModel = (this.target as TrainPdfFragment).spoReadViewModel.value

                viewModel.readState.value = true
                }
            }
            return Unit
        }

    }
