package trackstate

import android.location.Location
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.panelitems.SidePanelItem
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
}
