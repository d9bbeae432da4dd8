package app.spo.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.dialog.setDialogWidthPercent
import app.gps2.ContentLambda
import cz.melterel.etd.common.sporeads.SPOReadViewModel
import cz.melterel.etd.pdfactivity.spo.SPOTrainPDFActivityViewModel

/**
 * The train's SPO PDF dialog (PDFActivity opens it with "initial_tab", tag "SPOPDFDialog"), as
 * the merged handlers reach it: it shares the activity's SPO-read state and the PDF screen's SPO
 * view model, whose day filter it sets; closing it resets the date filter. Its body is
 * ContentLambda kind 2 (the files, the day filter's days and the dialog's actions).
 */
class TrainPdfFragment : DialogFragment() {
    val spoReadViewModel: Lazy<SPOReadViewModel> = activityViewModels()
    val spoViewModelLazy: Lazy<SPOTrainPDFActivityViewModel> = activityViewModels()
    val pdfViewModel: Lazy<SPOTrainPDFActivityViewModel> get() = spoViewModelLazy

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { ContentLambda(2, this@TrainPdfFragment).invoke(currentComposer, 0) } }

    /** The PDF screen's SPO view model, as the dialog's page (app.spo.dialog.PageViewModel) hands it on. */
    val viewModel: SPOTrainPDFActivityViewModel get() = spoViewModelLazy.value

    /** Closes the dialog once all its files are acquainted (StationListLambda kind 2). */
    fun close(@Suppress("UNUSED_PARAMETER") first: Boolean, @Suppress("UNUSED_PARAMETER") second: Boolean) = dismiss()

    /** Sizes the dialog before its content is drawn (ContentLambda kind 2, on every full pass). */
    fun prepare() = setDialogWidthPercent(90)
}
