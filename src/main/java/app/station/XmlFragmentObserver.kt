/*
 * Observer for the timetable fragment, where kind picks the handler. Kind 0 applies a new tracking
 * mode: it records the mode on the view state and restarts the highlight controller's ticker so
 * that a HighlightLoop runs only in GPS mode. It then copies the mode into the UI controller's
 * tracking state. Any other kind redraws one station row and then sets the column builder's
 * LiveData to null.
 */
package app.station

import app.ui.station.StationItem
import app.xmlui.XmlUiState
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.xmlttp.fragments.xml.XMLFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** LiveData observers for [XMLFragment]. `kind` selects which observer body runs. */
class XmlFragmentObserver(
    private val kind: Int,
    private val fragment: XMLFragment,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A null mode changes nothing.
                val mode = value as TrackingMode?
                if (mode != null) {
                    val model = fragment.xmlViewModel
                    val viewState = model.viewState
                    viewState.status = mode
                    val highlightController = model.highlightController
                    // Without a highlight controller, the view state and UI state still take the
                    // new mode.
                    if (highlightController != null) {
                        Logger.i("HighlightController", "Changing mode to: $mode")
                        Logger.i("HighlightController", "HighlightController stop")
                        val ticker = highlightController.ticker
                        // The running loop is always cancelled first. Switching away from GPS
                        // therefore stops automatic highlighting, and switching to GPS never
                        // leaves two loops running.
                        ticker.job?.cancel(null)
                        ticker.job = null
                        // automatic highlighting only runs in GPS mode
                        if (mode == TrackingMode.GPS) {
                            Logger.i("HighlightController", "HighlightController start")
                            ticker.job?.cancel(null)
                            ticker.job = null
                            // A new scope on the ticker's dispatcher launches the loop, and its
                            // job is stored on the ticker so the next mode change can cancel it.
                            ticker.job = CoroutineScope(ticker.dispatcher).launch(block = HighlightLoop(ticker))
                        }
                        highlightController.mode = mode
                    }
                    Logger.i("XMLFragVM", "changeMode: to ${viewState.status}")
                    (fragment.uiController.value as XmlUiState).trackingState.mode = mode
                }
            }

            else -> {
                val rowItem = value as StationItem?
                fragment.logMessage("Live data row to redraw $rowItem")
                // A null row is logged only and is not redrawn.
                if (rowItem != null) {
                    fragment.xmlViewModel.rowUpdater.redrawStationItem(rowItem)
                    // After each redraw, the column builder's LiveData is set to null. The cast to
                    // MutableLiveData is what allows setting its value.
                    @Suppress("UNCHECKED_CAST")
                    (fragment.xmlViewModel.columnBuilder.liveData as androidx.lifecycle.MutableLiveData<Any?>).value = null
                }
            }
        }
    }
}
