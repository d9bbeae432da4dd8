package app.station

/**
 * The names XmlFragmentUiHandler gives the row controllers of the timetable screen: the current-row
 * marker is [CurrentRowManager] (rows, row redraw, the selected row's pair, first-row flag, km of the
 * row to keep), the departure countdown is [HighlightController] (model, start mode, midnight).
 */
typealias AdvertiseRowMarker = CurrentRowManager
typealias CountdownState = HighlightController

/** The mode the fragment's observer (XmlFragmentObserver) switches to: where the current row comes from. */
typealias TrackingMode = LocationSource

/** The row list's mode as the station handler (XmlFragmentStationHandler) compares it. */
typealias RowMode = LocationSource

/** The ticker's loop as a coroutine body (XmlFragmentObserver starts it on the ticker's dispatcher in GPS mode). */
class HighlightLoop(private val ticker: TimedCallback) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        ticker.runLoop()
    }
}
