package trackstate

import android.location.Location
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.panelitems.SidePanelItem
import app.spo.model.SpoRecord
import ride.RideData

/** LiveData whose [update] may be called from any thread. */
class UpdatableLiveData<T> : MutableLiveData<T>() {
    fun update(newValue: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) value = newValue else postValue(newValue)
    }
}

/** What the railway side panel shows: its rows, the map's items and the ride's position on them. */
class RailwayUi {
    /** The side panel's rows: stations, labels, crossings and the distance rows between them. */
    val rows = UpdatableLiveData<List<SidePanelItem>>()
    /** One item a station, label or crossing, for the map. */
    val mapItems = UpdatableLiveData<List<SidePanelItem>>()
    /** The row range to redraw after a section or station border changed. */
    val redraws = UpdatableLiveData<IntRange>()
    /** The last GPS step, real or simulated between two fixes. */
    val rideDataState = MutableLiveData<RideData>()
    /** The name of the nearest kilometre point ahead. */
    val approachingName = MutableLiveData<String>()
    val currentLocation = MutableLiveData<Location>()
    /** Whether the SPO records are shown over the panel (JalvoTroFragmentV2 refits the graph on it). */
    val spoSelected = MutableLiveData<Boolean>()
    /** The blockage-type buttons switched on, keyed by their place in the filter bar. */
    val blockageTypes = MutableLiveData<Map<Int, BlockageTypeButton>>()
    val configurationReload = MutableLiveData<Unit>()
    /** The start station picked for the ride. */
    val fillingStation = MutableLiveData<StationChoice>()
    val destinationStationSelected = MutableLiveData<Boolean>()
    val stationSelectFailed = MutableLiveData<Unit>()
    val events = MutableLiveData<Any>()
    /** The SPO records of the rows in view, as the scroll listener last reported them. */
    val visibleSpoRecords = UpdatableLiveData<List<SpoRecord>>()
    /** The timetable row the train approaches (the reversed panel scrolls to it in MANUAL mode). */
    val approachingItem = MutableLiveData<app.ui.station.StationItemBase>()
    /** An error text for the driver. */
    val errorEvent = MutableLiveData<String>()
    /** The ride's position and speed, for the panel's speed info. */
    val currentPosition = MutableLiveData<RideData>()
    /** The speed in km/h. */
    val speedLiveData = MutableLiveData<Int>()
    /** The ride's last step. */
    val rideStatus = MutableLiveData<RideData>()
}

/** One blockage-type button of the filter bar; [type] is the SPO importance it selects. */
data class BlockageTypeButton(val type: Int)

/** A station offered in the start/destination dropdowns. */
data class StationChoice(val unitName: String)
