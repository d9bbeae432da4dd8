package cz.melterel.etd.xmlttp.viewmodel

import androidx.lifecycle.MutableLiveData
import app.railway.LiveDataHolder
import app.ui.station.SortOrder
import app.ui.station.StationItem
import cz.melterel.etd.xmlttp.model.ETDTimetable
import kotlinx.coroutines.flow.MutableStateFlow
import settings.ScreenPreferences

/**
 * The timetable's state that the row hand-off and the menu (XmlFragmentUiHandler) read and set
 * (MainXMLTTPViewModel.timetableState): the loaded timetable, the rows outside the table, the
 * reload request, the page, the row order and the expanded rows.
 */
class TimetableState(private val liveData: LiveDataHolder, trainState: XmlTrainState) {
    val timetable: ETDTimetable? get() = liveData.timetable
    /** The station rows handed to the list outside the table (side panel, cargo, SPO screens). */
    val warningRows = MutableLiveData<ArrayList<StationItem>>()
    /** The screen is the integrated one (XMLIntegratedTTPActivity). */
    val integratedXml = MutableLiveData<Boolean>()
    /** true asks for the rows to be loaded again; it is set back to null at once. */
    val refreshEvent = MutableLiveData<Boolean?>()
    val pageSwitcher = PageSwitcher()
    /** The row order the list shows. */
    val sortOrder: MutableLiveData<SortOrder> = trainState.sortOrder
    /** The order the menu asks for; XMLFragment applies it to [sortOrder]. */
    val requestedSortOrder = MutableLiveData<SortOrder>()
    val expanded = MutableLiveData<Boolean>()
    /** The expanded state the menu asks for. */
    val expandedInput = MutableLiveData<Boolean>()

    /** The page (1 to 3) of the timetable screen the menu chose. */
    class PageSwitcher {
        val page = MutableLiveData<Int>()

        fun select(number: Int) {
            page.value = number
        }
    }
}

/**
 * The report obligations of the opened train (MainXMLTTPViewModel.reportObligationState): the menu's
 * toggle, and the stations from the current row on that ask for a report while it is on.
 */
class ReportObligationState(private val liveData: LiveDataHolder, private val model: MainXMLTTPViewModel) {
    val enabled = MutableStateFlow(false)
    /** The train the obligations are for: the opened one. */
    val activeTrain get() = model.xmlData
    var obligations: List<StationItem> = emptyList()
        private set

    class State(val position: Int)

    /** The current row's position in the list (0 before a row is current). */
    fun currentState(): State = State(liveData.selectedRow.value?.position?.index ?: 0)

    fun update(position: Int) {
        obligations = if (enabled.value) {
            liveData.rows.value.orEmpty().filterIsInstance<StationItem>()
                .filter { it.position.index >= position && it.isAlertActive() }
        } else {
            emptyList()
        }
        // The rows go out again: the row hand-off (XmlFragmentUiHandler kind 1) gives the list these obligations
        // and builds the report-obligation module only as rows arrive.
        liveData.rows.value = liveData.rows.value
    }
}

/**
 * The timetable settings the row hand-off reads (MainXMLTTPViewModel.xmlSettings): the departure
 * highlight (settings_highlight) arms the countdown, report obligations follow the menu's toggle,
 * and the list follows the current row while the position comes from the GPS.
 */
class XmlSettings(
    private val preferences: ScreenPreferences,
    private val reportObligationState: ReportObligationState,
    private val liveData: LiveDataHolder,
) {
    val countdownEnabled: Boolean get() = preferences.highlightState.value.isHighlightEnabled()
    val autoScroll: Boolean? get() = liveData.currentModeLiveData.value?.let { it == app.station.LocationSource.GPS }

    fun isReportObligationEnabled(): Boolean = reportObligationState.enabled.value
}
