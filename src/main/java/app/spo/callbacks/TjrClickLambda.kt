package app.spo.callbacks

import cz.melterel.etd.pdfactivity.PDFActivity

/**
 * The TJŘ button of the PDF screen (ContentLambda kind 4 passes kind 5 and the PDFActivity): opens
 * the train's document list, the dialog the screen's "ZOBRAZIT SEZNAM" button opens.
 */
class TjrClickLambda(val kind: Int, val target: Any) : () -> Unit {
    override fun invoke() {
        (target as PDFActivity).showChooseVdDialog()
    }
}
