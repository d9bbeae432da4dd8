package app.spo.ui

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import cz.melterel.etd.common.sporeads.SPOReadViewModel
import cz.melterel.etd.spo.ui.viewmodel.SPOCurrentByLocationsViewModel
import cz.melterel.etd.spo.ui.viewmodel.SPOXMLViewModel

/**
 * The SPO dialog on the XML timetable (argument "initial_tab"), as the merged SPO lambdas reach
 * it: they close it (dismiss) or finish its activity, and work on the timetable activity's view
 * models, which the dialog shares.
 */
class SpoFragment : DialogFragment() {
    val spoXmlViewModel: SPOXMLViewModel by activityViewModels()
    val currentByLocationsViewModel: SPOCurrentByLocationsViewModel by activityViewModels()
    val readViewModel: Lazy<SPOReadViewModel> = activityViewModels()
}
