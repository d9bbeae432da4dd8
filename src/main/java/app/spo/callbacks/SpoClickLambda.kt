package app.spo.callbacks

import android.os.Bundle
import app.spo.ui.TrainPdfFragment
import cz.melterel.etd.pdfactivity.PDFActivity

/**
 * The SPO button of the PDF screen (ContentLambda kind 4 passes kind 5 and the PDFActivity): opens
 * the train's SPO dialog on its NORMAL tab, as MapFlowCollector opens it ("SPOPDFDialog").
 */
class SpoClickLambda(val kind: Int, val target: Any) : () -> Unit {
    override fun invoke() {
        val activity = target as PDFActivity
        val dialog = TrainPdfFragment().apply {
            arguments = Bundle().apply { putInt("initial_tab", 1) }
        }
        dialog.show(activity.supportFragmentManager, "SPOPDFDialog")
    }
}
