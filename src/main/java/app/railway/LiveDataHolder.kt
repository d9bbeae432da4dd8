package app.railway

import androidx.lifecycle.MutableLiveData
import app.spo.model.FilterType
import app.ui.station.StationItem
import app.ui.station.StationItemBase
import cz.melterel.etd.xmlttp.model.ETDTimetable
import kotlinx.coroutines.flow.MutableStateFlow
import railway.PositionEvent

/**
 * What the railway data model and the ride publish to the timetable screen.
 */
class LiveDataHolder {
    val isLoading = MutableLiveData(true)
    /** The rows of the chosen route, as the list shows them. */
    val rows = MutableLiveData<ArrayList<StationItemBase>>()
    /** The row chosen to be shown selected. */
    val selectedRow = MutableLiveData<StationItemBase>()
    /** Every station of the timetable. */
    val stations = MutableLiveData<ArrayList<StationItem>>()
    val routeTracks = MutableLiveData<List<TrackEntry>>()
    val tunnels = MutableLiveData<ArrayList<Any>>()
    var timetable: ETDTimetable? = null
    val timetableLiveData = MutableLiveData<ETDTimetable>()
    val timetableFlow = MutableStateFlow<ETDTimetable?>(null)

    val sortAscending = MutableLiveData<Boolean>()
    val positionEvent = MutableLiveData<PositionEvent>()
    val availableFilterType = MutableLiveData<FilterType>()
    val parallelTracks = MutableLiveData<List<Any?>>()
    val sectionItems = MutableLiveData<List<Any>>()
}
