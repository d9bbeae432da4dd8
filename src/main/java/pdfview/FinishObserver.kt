package pdfview

import androidx.lifecycle.Observer
import cz.melterel.etd.pdfactivity.EtdExitResult
import cz.melterel.etd.pdfactivity.evmerio.PDFEvmerioActivity

/** Closes the screen with the result code the view model asks for. */
class FinishObserver(val activity: PDFEvmerioActivity) : Observer<EtdExitResult> {
    override fun onChanged(value: EtdExitResult) {
        activity.setResult(value.resultCode)
        activity.finish()
    }
}
