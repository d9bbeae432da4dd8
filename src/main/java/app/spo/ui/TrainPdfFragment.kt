package app.spo.ui

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.dialog.setDialogWidthPercent
import cz.melterel.etd.common.sporeads.SPOReadViewModel
import cz.melterel.etd.pdfactivity.spo.SPOTrainPDFActivityViewModel

/**
 * The train's SPO PDF dialog (PDFActivity opens it with "initial_tab", tag "SPOPDFDialog"), as
 * the merged handlers reach it: it shares the activity's SPO-read state and the PDF screen's SPO
 * view model, whose day filter it sets; closing it resets the date filter.
 */
class TrainPdfFragment : DialogFragment() {
    val spoReadViewModel: Lazy<SPOReadViewModel> = activityViewModels()
    val spoViewModelLazy: Lazy<SPOTrainPDFActivityViewModel> = activityViewModels()
    val pdfViewModel: Lazy<SPOTrainPDFActivityViewModel> get() = spoViewModelLazy

    /** Sizes the dialog before its content is drawn (ContentLambda kind 2, on every full pass). */
    fun prepare() = setDialogWidthPercent(90)
}
