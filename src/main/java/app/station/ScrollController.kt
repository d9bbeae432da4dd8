/*
 * Drives automatic scrolling of the station list back to the current row. scrollToCurrentRow posts
 * a ScrollToRowTask to the RecyclerView with the known position and a row offset of 2, or 3 when
 * the current row has more than two pending items. scheduleAutoScroll posts a DelegatingRunnable
 * after the given delay on the main thread. It refuses when GPS is the location source and the
 * signal is bad or searching. ScrollStopListener shares lastAutoScrollMillis with this class and
 * calls scheduleAutoScroll after a scroll stops.
 */
package app.station

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import app.gps.GpsSignalQuality
import app.tasks2.DelegatingRunnable
import app.ui.station.PositionInList
import app.ui.station.SortOrder
import app.ui.station.StationItemBase
import cz.melterel.etd.model.logger.Logger

class ScrollController(
    val recyclerView: RecyclerView,
    internal var listSorting: SortOrder
) {
    private val handler : Handler = Handler(Looper.getMainLooper())
    /**
     * Time of the last scroll stop that scheduled an auto scroll; ScrollStopListener ignores stops
     * within 5 seconds of it.
     */
    var lastAutoScrollMillis : Long = 0
    internal val scrollListener = ScrollStopListener(this)

    var positionInList: PositionInList? = null
    var gpsStatus: GpsSignalQuality? = null
    var locationSource: LocationSource? = null
    private var scrollRunnable : DelegatingRunnable? = null
    var currentRow : StationItemBase? = null

    internal fun scrollToCurrentRow() {
        val pos = positionInList ?: return
        var additionalOffset   = 2
        // some stations have offset of 3 if spoItems are more than 2
        if (currentRow != null && currentRow!!.pendingItems.size > 2) {
            Logger.i(
                "ScrollController",
                "currRow.spoItemsFirst.size " +
                    "${currentRow!!.pendingItems.size} offset: 3")
            additionalOffset   = 3
        }

        val task = ScrollToRowTask(
            controller = this,
            position = pos,
            offset = additionalOffset
        )
        recyclerView.post(task)
    }

    fun scheduleAutoScroll(delayMs: Long) {
        // The pending runnable is removed before the GPS check, so a lost GPS signal also cancels
        // an already scheduled scroll.
        if(scrollRunnable != null) {
            Log.d("ScrollController", "removing runnable")
            handler.removeCallbacks(scrollRunnable!!)
        }
        if (gpsStatus == GpsSignalQuality.BAD || gpsStatus == GpsSignalQuality.SEARCHING) {
            if (locationSource == LocationSource.GPS) {
                Logger.i("ScrollController", "setting auto scroll not allowed - GPS lost ")
                return
            }
        }
        val nextRunnable = DelegatingRunnable(5, this)
        scrollRunnable = nextRunnable
        Logger.i("ScrollController", "setting scroll to start in: ${delayMs}ms")
        handler.postDelayed(scrollRunnable!!, delayMs)
    }
}
