package app.railway

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.spo.model.SpoRecord
import app.station.LocationSource
import app.ui.station.StationItemBase

/**
 * The ride's events the reversed side panel (JalvoTroReverseFragment) follows; the row source and
 * the panel's rows are the route's rows.
 */
class RailwayEvents(private val ride: RideUiState, rows: LiveData<out List<StationItemBase>>) {
    /** Ticks (ms) of the ride's message refresh. */
    val messageEvent = MutableLiveData<Long>()
    /** The timetable row to select in the panel. */
    val speedState = MutableLiveData<Int>()
    /** An alarm text to show to the driver. */
    val alarmEvent = MutableLiveData<String>()
    /** True once the ride is stopped: the panel's running updates end. */
    val stopEvent = MutableLiveData<Boolean>()
    /** How the current row follows the train. */
    val gpsState: MutableLiveData<LocationSource> get() = ride.locationSource
    /** Panel rows whose signal changed, to redraw. */
    val signalState = MutableLiveData<IntRange>()
    /** The name of the line ridden, the panel's title. */
    val lineState = MutableLiveData<String>()
    /** The route's rows (stations, labels, crossings) the panel's rows are built from. */
    val trainState: LiveData<List<StationItemBase>> = rows.map { it }
    /** Whether a ride is running (the panel shows only then). */
    val rideState = MutableLiveData<Boolean>()
    /** The pictogram rows of the ride. */
    val pictureState = MutableLiveData<List<Any>>()
}

/** The SPO records of the ride, as the timetable screen loaded them. */
class SpoRecordsEvents {
    /** New records of the ride's timetable. */
    val recordsState = MutableLiveData<List<SpoRecord>>()
    /** All records to match against the position. */
    val currentRecords = MutableLiveData<List<SpoRecord>>()
}
