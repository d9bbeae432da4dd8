/*
 * Restarts the auto-scroll timer with a 15 second delay whenever the list comes to rest.
 */
package app.station

import androidx.recyclerview.widget.RecyclerView
import cz.melterel.etd.model.logger.Logger

internal class ScrollStopListener(
    private val controller: ScrollController
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int
    ) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val now = System.currentTimeMillis()
            // A stop at 13_000 after one handled at 10_000 gives 3000 < 5000, so nothing is
            // scheduled.
            if (now - controller.lastAutoScrollMillis < 5000) return
            Logger.i("ScrollController", "scroll stop")
            controller.lastAutoScrollMillis = System.currentTimeMillis()
            controller.scheduleAutoScroll(15_000L)
        }
    }
}
