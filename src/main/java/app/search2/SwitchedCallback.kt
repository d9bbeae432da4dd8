/*
 * Groups the no-argument callbacks of the search screens, casting target and argument to what each
 * kind needs and running that kind's action. Kinds 0 and 5 close a dialog flag around an action,
 * while the other kinds forward the argument, open an offline PDF or toggle the drawer.
 */
package app.search2

import android.bluetooth.BluetoothDevice
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableState
import app.drawer.ToggleDrawerBlock
import renveza.RenveZaActions
import app.screen.TrainOfflineUIData
import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel
import cz.melterel.etd.spo.model.SPOCheckedResponseItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** No-argument callbacks of the search screens; [kind] selects which one runs. */
class SwitchedCallback(
    val target: Any?,
    val kind: Int,
    val argument: Any?,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val viewModel = target as SearchFragmentViewModel
                // The dialog flag is already false by the time onAlertConfirmed runs.
                val openAlertDialog = argument as MutableState<Boolean>
                openAlertDialog.value = false
                viewModel.onAlertConfirmed()
            }
            1 -> {
                val trainData = target as TrainOfflineUIData
                val actions = argument as RenveZaActions
                // Nothing happens when the train is null.
                trainData.train?.let { actions.onOpenPDFClickOffline(it) }
            }
            2 -> {
                // A cast to a function type checks only that target is a function; a wrong
                // parameter type fails at the call.
                val onSelect = target as (BluetoothDevice) -> Unit
                val device = argument as BluetoothDevice
                onSelect(device)
            }
            3 -> {
                val scope = target as CoroutineScope
                val drawerState = argument as DrawerState
                scope.launch(block = ToggleDrawerBlock(drawerState))
            }
            4 -> {
                val acqTrack = target as (List<String>) -> Unit
                val currentSPOList = argument as List<SPOCheckedResponseItem>
                acqTrack(currentSPOList.map { it.name })
            }
            5 -> {
                val deletedSelectedImages = target as () -> Unit
                val openAlertDialog = argument as MutableState<Boolean>
                // Here the deletion runs first and the dialog closes after it, the reverse of kind
                // 0.
                deletedSelectedImages()
                openAlertDialog.value = false
            }
            else -> {
                // Any kind outside 0 to 5 lands here.
                val acq = target as (String) -> Unit
                val selectedId = argument as String
                acq(selectedId)
            }
        }
    }
}
