package app.railway

import androidx.lifecycle.MutableLiveData
import app.ui.station.StationItemBase
import ride.RideData

/**
 * Switches the timetable between its normal and its D3 part: the row nearest to the train tells
 * which part the train is on.
 */
class D3LocationController {
    var rows: List<StationItemBase> = emptyList()
    var isD3Mode = false
        private set
    val d3Mode = MutableLiveData(false)

    /** The row nearest to the new position, or null without rows. */
    fun getClosest(data: RideData): StationItemBase? =
        rows.minByOrNull { it.location.distanceTo(data.location) }

    fun setToTimetable(isD3: Boolean) {
        if (isD3Mode != isD3) {
            isD3Mode = isD3
            d3Mode.postValue(isD3)
        }
    }
}
