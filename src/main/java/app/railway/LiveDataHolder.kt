package app.railway

import androidx.lifecycle.MutableLiveData
import app.spo.model.FilterType
import app.station.LocationSource
import app.ui.station.SpeedometerType
import cz.melterel.etd.xmlttp.model.IntentXmlData
import kotlinx.coroutines.flow.MutableStateFlow
import railway.PositionEvent
import trackstate.UpdatableLiveData

/** The timetable screen's state that its activity, fragments and the railway model share. */
class LiveDataHolder {
    // The opened train
    val intentData = MutableLiveData<IntentXmlData>()
    val validForDay = MutableLiveData<Long>()
    val isTrainLoaded = MutableLiveData<Boolean>()

    /** How the current row follows the train (GPS, TIME, MANUAL). */
    val currentModeLiveData = MutableLiveData<LocationSource>()

    /** The start mode the activity chose for the train: the same value as [currentModeLiveData]. */
    val mode: MutableLiveData<LocationSource>
        get() = currentModeLiveData

    // The ride
    val positionEvent = MutableLiveData<PositionEvent>()
    val parallelTracks = MutableLiveData<List<TrackEntry>>()
    val sectionItems = MutableLiveData<List<Any>>()
    val sortAscending = MutableLiveData<Boolean>()
    val availableFilterType = MutableLiveData<FilterType>()

    // The header's top line
    val currentSpeedometerTypeLiveData = MutableLiveData<SpeedometerType>()
    val locationPermissionStateLiveData = MutableLiveData<Boolean>()
    val isGpsOnLiveData = MutableLiveData<Boolean>()
    val isRecording = MutableLiveData<Boolean>()
    val isEraTokenObtainedLiveData = MutableLiveData<Boolean>()
    val allowRecordWithoutGpsLiveData = MutableLiveData<Boolean>()
    val gpsEvaluatedLiveData = MutableLiveData<Boolean>()
    /** The mission texts HeaderFragmentNormal shows: for a similar track and for a different track. */
    val similarTrackMissionText = MutableLiveData<String?>()
    val differentTrackMissionText = MutableLiveData<String?>()

    // The activity
    /** A ZOB/VV document was opened from this screen. */
    val zobOpen = MutableLiveData<Boolean>()
    /** Night mode is on (set again after each rotation). */
    val rotationState = MutableLiveData<Boolean>()
    /** The night mode the menu chose (null: none chosen, the stored one stays). */
    val themeState = MutableStateFlow<Boolean?>(null)
    /** A progress dialog to close. */
    val dismiss = MutableLiveData<Boolean>()
    /** A message for the activity's dialog. */
    val showDialog = MutableLiveData<String>()
    /** A message for the activity's alert dialog. */
    val alertDialog = MutableLiveData<String>()
    val enableViewForTesting = MutableLiveData<Boolean>()
    /** The report obligation was cleared (ReportObligationController, on a ReportClearEvent). */
    val reportCleared = MutableLiveData<Boolean>()

    /** Seconds to the next departure; [resetCountdownPending] resets it once when the activity is made again. */
    val countdown = UpdatableLiveData<Int>()
    var resetCountdownPending = false

    // The railway data model
    val isLoading = MutableLiveData(true)
    /** The rows of the chosen route, as the list shows them. */
    val rows = MutableLiveData<ArrayList<app.ui.station.StationItemBase>>()
    /** The row chosen to be shown selected. */
    val selectedRow = MutableLiveData<app.ui.station.StationItemBase>()
    /** Every station of the timetable. */
    val stations = MutableLiveData<ArrayList<app.ui.station.StationItem>>()
    val routeTracks = MutableLiveData<List<TrackEntry>>()
    val tunnels = MutableLiveData<ArrayList<Any>>()
    var timetable: cz.melterel.etd.xmlttp.model.ETDTimetable? = null
    val timetableLiveData = MutableLiveData<cz.melterel.etd.xmlttp.model.ETDTimetable>()
    val timetableFlow = MutableStateFlow<cz.melterel.etd.xmlttp.model.ETDTimetable?>(null)
}
