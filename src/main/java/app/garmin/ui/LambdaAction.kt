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
import android.content.Intent
import app.pdf.ui.CanceledListener
import app.pdf.ui.PriveLorListener
import app.station.EtcsMenuItem
import cz.melterel.etd.pdfactivity.PDFActivity
import cz.melterel.etd.pdfactivity.evmerio.PDFEvmerioActivity
import fab.FabPressed

/**
 * A one-argument action, chosen by kind; target's type goes with the kind.
 * 4: the ŽST chooser's changed station redrawn on the side panel (target: StationDialogFragment).
 * 16: the VD station picker's choice selects the NorraVex filter (target: NorraVexActivityViewModel).
 * 20: the screenshot chooser's step (argument: the NavigationDirection; target: ScreenshotsFragment).
 * 22: the attachment list's rows, one per attachment (argument: the LazyListScope; target: the list).
 * 23: the PDF screen's FAB row (RowFabMenuContent; target: PDFActivity): night or day mode (stored, the screen is
 * recreated in it), the lock, and ETCS, which opens the train's PDF in PDFEvmerioActivity (the ETCS view of it).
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
            23 -> with(target as PDFActivity) {
                when (value) {
                    CanceledListener -> nightMode.setNight(true)
                    FabPressed -> nightMode.setNight(false)
                    PriveLorListener -> viewModel.isLocked = !viewModel.isLocked
                    EtcsMenuItem.ETCS -> startActivity(Intent(intent).setClass(this, PDFEvmerioActivity::class.java))
                }
            }
            22 -> (value as LazyListScope).items(target as List<*>) { attachment ->
                Text(
                    text = if (attachment is File) attachment.name else attachment.toString(),
                    modifier = Modifier.padding(8.dp)
                )
            }
        }
    }
}
