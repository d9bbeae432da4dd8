package app.spo.ui

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import cz.melterel.etd.common.sporeads.SPOReadViewModel
import cz.melterel.etd.spo.ui.viewmodel.SPOPDFViewmodel
import cz.melterel.etd.spo.ui.viewmodel.SPOXMLViewModel

/**
 * The train's SPO PDF dialog, as the merged handlers reach it: it shares the activity's SPO-read
 * state and PDF view model; closing it resets the date filter.
 */
class TrainPdfFragment : DialogFragment() {
    val spoReadViewModel: Lazy<SPOReadViewModel> = activityViewModels()
    val pdfViewModel: Lazy<SPOPDFViewmodel> = activityViewModels()
    /** The activity's SPO list (TaggedScreenCallback kind 6 sets its filter). */
    val spoViewModelLazy: Lazy<SPOXMLViewModel> = activityViewModels()
}
