package app.spo.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.spo.model.FilterType
import app.ui.scaffold.ScaffoldComposable
import cz.melterel.etd.common.sporeads.SPOReadViewModel
import cz.melterel.etd.spo.ui.viewmodel.SPOCurrentByLocationsViewModel
import cz.melterel.etd.spo.ui.viewmodel.SPOXMLViewModel
import cz.melterel.etd.xmlttp.viewmodel.MainXMLTTPViewModel
import timetable.TimetableParser

/**
 * The SPO dialog on the XML timetable (argument "initial_tab"), as the merged SPO lambdas reach
 * it: they close it (dismiss) or finish its activity, and work on the timetable activity's view
 * models, which the dialog shares.
 */
class SpoFragment : DialogFragment() {
    val spoXmlViewModel: SPOXMLViewModel by activityViewModels()
    val currentByLocationsViewModel: SPOCurrentByLocationsViewModel by activityViewModels()
    val readViewModel: Lazy<SPOReadViewModel> = activityViewModels()
    val mainViewModel: MainXMLTTPViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { ScaffoldComposable(false, false) { DialogContent() } } }

    /**
     * The dialog's body as SpoLambdaHost case 0 draws it (that merged class is not built yet): the
     * stage from "initial_tab" (1 NORMAL, 2 DIFF_DAY, else INITIAL); the records the day filter
     * leaves (in DIFF_DAY the train's available filter, otherwise the dialog's current one, NONE
     * when that is NONE), the header's date from the time now, and the dialog's actions.
     */
    @Composable
    private fun DialogContent() {
        val viewModel = spoXmlViewModel
        val records = viewModel.spoRecordsState.collectAsState()
        val lineNames = viewModel.itemsFlow.collectAsState().value
        val lineNamesState = viewModel.extraItemsFlow.collectAsState().value
        val available = viewModel.availableFilterTypeFlow.collectAsState().value
        val current = viewModel.currentFilterTypeFlow.collectAsState().value
        val loading = viewModel.filterStateFlow.collectAsState()
        val read = readViewModel.value.readStateView.collectAsState().value
        val tab = arguments?.getInt("initial_tab", 0) ?: 0
        val stage = when (tab) { 1 -> FileType.NORMAL; 2 -> FileType.DIFF_DAY; else -> FileType.INITIAL }
        val shown = if (stage == FileType.DIFF_DAY) available else current
        val filtered = TimetableParser.filterRecords(records.value,
            if (stage != FileType.DIFF_DAY && current == FilterType.NONE) FilterType.NONE else available)
        val state = ScreenController(filtered, lineNames, lineNamesState, shown, available, stage, tab != 0, System.currentTimeMillis(), read)
        val callbacks = SpoCallbacks(SpoFilterChangeAction(this, filtered, shown), SwitchedAction(0, this),
            SwitchedCallback(0, this), SwitchedConsumer(0, this), SwitchedBiAction(0, this), ViewActionLambda(0, this))
        SpoDialogContent(state, callbacks, records as MutableState<*>, loading as MutableState<*>).invoke(currentComposer, 0)
    }
}
