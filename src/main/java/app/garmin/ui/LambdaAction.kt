package app.garmin.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cz.melterel.etd.norravex.viewmodel.NorraVexActivityViewModel
import java.io.File
import app.bugreport.screenshot.NavigationDirection
import app.bugreport.screenshot.ScreenshotsFragment

/**
 * A one-argument action, chosen by kind; target's type goes with the kind.
 * 4: the ŽST chooser's changed station redrawn on the side panel (target: StationDialogFragment).
 * 16: the VD station picker's choice selects the NorraVex filter (target: NorraVexActivityViewModel).
 * 20: the screenshot chooser's step (argument: the NavigationDirection; target: ScreenshotsFragment).
 * 22: the attachment list's rows, one per attachment (argument: the LazyListScope; target: the list).
 */
class LambdaAction(private val kind: Int, private val target: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // the ŽST chooser's station whose direction buttons changed (target: StationDialogFragment): its
            // borders are drawn again on the side panel
            4 -> androidx.lifecycle.ViewModelProvider((target as app.stations.StationDialogFragment).requireActivity())[
                cz.melterel.etd.xmlttp.fragments.jalvotro.v2.JalvoTroViewModelV2::class.java].getRedrawStation(value as app.ui.station.StationItem)
            16 -> (target as NorraVexActivityViewModel).selectFilter(value as String)
            20 -> (target as ScreenshotsFragment).viewModel.moveStep(value as NavigationDirection)
            22 -> (value as LazyListScope).items(target as List<*>) { attachment ->
                Text(
                    text = if (attachment is File) attachment.name else attachment.toString(),
                    modifier = Modifier.padding(8.dp)
                )
            }
        }
    }
}
