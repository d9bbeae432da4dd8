package app.spo.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelLazy
import cz.melterel.etd.common.sporeads.SPOReadViewModel
import cz.melterel.etd.spo.ui.viewmodel.SPOCurrentByLocationsViewModel
import cz.melterel.etd.spo.ui.viewmodel.SPOXMLViewModel
import cz.melterel.etd.xmlttp.viewmodel.MainXMLTTPViewModel

/**
 * The SPO dialog on the XML timetable (argument "initial_tab"), as the merged SPO lambdas reach
 * it: they close it (dismiss) or finish its activity, and work on the timetable activity's view
 * models, which the dialog shares.
 */
class SpoFragment : DialogFragment() {
    @JvmField val xmlViewModel = activityViewModels<SPOXMLViewModel>() as ViewModelLazy<SPOXMLViewModel>
    val spoXmlViewModel: SPOXMLViewModel get() = xmlViewModel.value
    val currentByLocationsViewModel: SPOCurrentByLocationsViewModel by activityViewModels()
    @JvmField val readViewModel: Lazy<SPOReadViewModel> = activityViewModels()
    val mainViewModel: MainXMLTTPViewModel by activityViewModels()

    /** The dialog's body is SpoLambdaHost's case 0. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { SpoLambdaHost(0, this@SpoFragment).invoke(currentComposer, 0) } }

    companion object {
        /** The source of the dialog's records: the timetable's SPO view model. */
        @JvmStatic
        fun accessRecordsSource(fragment: SpoFragment): SPOXMLViewModel = fragment.spoXmlViewModel
    }
}
