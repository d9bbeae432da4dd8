package app.spo.filter

import androidx.compose.runtime.State
import app.spo.dialog.FilesSelectionLambda
import app.spo.model.FilterType
import app.spo.ui.TrainPdfFragment
import spo.pdf.InviteData

/**
 * SPOPDFScreenActions.acqAndChangeType: the dialog's files are stored as acquainted and the
 * day filter switches to the available one ([available]).
 */
class FilterSelectionLambda(
    private val fragment: TrainPdfFragment,
    private val available: State<FilterType>,
    private val files: State<List<String>>,
    private val changedFlags: Int,
) : (InviteData) -> Unit {
    override fun invoke(invite: InviteData) {
        FilesSelectionLambda(fragment, files).invoke(files.value, false)
        fragment.pdfViewModel.value.acceptFilter(available.value)
    }
}
