package app.spo.ui2

import android.view.View
import cz.melterel.etd.norravex.viewmodel.NorraVexActivityViewModel
import cz.melterel.etd.pdfactivity.etcs.PDFETCSActivity
import jalvotro.JalvoTroReverseFragment

/**
 * Callbacks chosen by kind. 13: the reversed side panel shows only while a ride runs. 16: the VD station picker's
 * choice selects the NorraVex filter (target: NorraVexActivityViewModel). 18, without an argument: the ETCS
 * document's button switches the night mode (target: PDFETCSActivity; stored, the screen is recreated in it).
 */
class ViewCallback(val kind: Int, val target: Any) : (Any?) -> Unit, () -> Unit {
    override fun invoke() {
        when (kind) {
            18 -> (target as PDFETCSActivity).nightMode.let { it.setNight(!it.isNight()) }
        }
    }

    override fun invoke(value: Any?) {
        when (kind) {
            13 -> (value as Boolean?)?.let {
                (target as JalvoTroReverseFragment).binding.trainSidePanel.root.visibility = if (it) View.VISIBLE else View.GONE
            }
            16 -> (target as NorraVexActivityViewModel).selectFilter(value as String)
        }
    }
}
