/*
 * Runs one of eight UI actions picked by kind, casting the target to the type that action needs.
 * Kinds 0 to 6 each expect one target type; any other kind treats the target as a PdfScreenState
 * and builds a Compose state holding a LocalDate. A target of the wrong type throws
 * ClassCastException at the cast.
 */
package app.spo.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.bluetooth.ui.BluetoothPermissionHandler
import app.bluetooth.ui2.BluetoothFragment
import app.filedownload.CollectTrainFilesJob
import app.norravex.nav.ScreenDObject
import app.spo.model.FilterType
import spo.pdf.PdfScreenState
import app.transport.BackendRegistry
import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel
import java.time.LocalDate
import kotlinx.coroutines.launch
import kotlin.collections.firstOrNull

class ViewActionLambda(
    private val kind: Int,
    private val target: Any
) : () -> Any {

    /**
     * Kinds 0 and 4 return Unit explicitly; the others return whatever their last call or
     * expression yields.
     */
    override fun invoke(): Any = when (kind) {
        0 -> {
            (target as SpoFragment).readViewModel.value.readState.value = true
            Unit
        }
        1 -> (target as BackendRegistry).cache()
        2 -> (target as BluetoothPermissionHandler).requestPermissions()
        3 -> (target as BluetoothFragment).close()
        4 -> {
            val viewModel = target as SearchFragmentViewModel
            // launch returns at once without waiting for the job, which runs in viewModelScope and
            // is cancelled when the view model is cleared.
            viewModel.viewModelScope.launch { CollectTrainFilesJob(viewModel).run() }
            Unit
        }
        5 -> (target as NavController).navigate(ScreenDObject.INSTANCE)
        6 -> {
            val fragment = target as TrainPdfFragment
            // The filter is reset before dismissing, so the view model already holds
            // FilterType.NONE when the dialog goes away.
            fragment.pdfViewModel.value.applyDateFilter(
                FilterType.NONE
            )
            // p(false, false) = DialogFragment.dismissInternal(false, false), i.e. dismiss().
            fragment.dismiss()
        }
        else -> {
            val state = target as PdfScreenState
            // A midnight state always yields today's date, whatever files or selection it holds.
            val date = if (state.isMidnight) {
                LocalDate.now()
            } else {
                val pdfFile = state.pdfFiles.firstOrNull()
                // Falls back to today when there are no files or the first file has no metadata or
                // selected date.
                // The files are names; the selected date is the state's (epoch millis).
                pdfFile?.let { java.time.Instant.ofEpochMilli(state.dateSelected).atZone(java.time.ZoneId.systemDefault()).toLocalDate() } ?: LocalDate.now()
            }
            // Wrapping the date in mutableStateOf lets composables that read it recompose when the
            // value is later replaced.
            mutableStateOf(date)
        }
    }
}
