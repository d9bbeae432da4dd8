package app.spo.dialog

import androidx.compose.runtime.State
import app.spo.ui.TrainPdfFragment

/**
 * The SPO PDF dialog's "acquainted" action (SPOPDFScreenActions.acq): stores the given files as
 * acquainted; with [close] set the dialog closes afterwards. [files] are the dialog's files.
 */
class FilesSelectionLambda(
    private val fragment: TrainPdfFragment,
    private val files: State<List<String>>,
) : (List<String>, Boolean) -> Unit {
    override fun invoke(names: List<String>, close: Boolean) {
        fragment.pdfViewModel.value.acquaint(names.ifEmpty { files.value })
        if (close) fragment.dismiss()
    }
}
