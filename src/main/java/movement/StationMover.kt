package movement

import androidx.lifecycle.MutableLiveData
import app.station.ViewModelPair
import app.ui.station.StationItem
import app.util.DateFormatter
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.xmlttp.fragments.xml.XmlFragmentViewModel
import cz.melterel.etd.xmlttp.model.Delay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Moves the current row by the clock (TIME mode). While [active] (the automatic start mode) its
 * ticker moves the row each minute to the last station whose departure has passed. A tap on a row
 * moves it there at once ([moveTo]). The difference between now and the row's departure goes to
 * the delay shown in the header ([multiController]'s delayState).
 */
class StationMover(
    private val viewModel: XmlFragmentViewModel,
    var active: Boolean,
    delayState: ViewModelPair,
    private val scope: CoroutineScope
) : MoveController {

    /** Where the delay against the current row is published. */
    class DelayTarget(val delayState: Any)

    val multiController = DelayTarget(delayState)

    /** The pending automatic move; cancelled when the user picks a row by hand. */
    var timerHandle: Job = Job()

    val ticker = Ticker()

    inner class Ticker {
        private var job: Job? = null

        fun start() {
            job?.cancel()
            job = scope.launch {
                while (isActive) {
                    delay(TICK_MS)
                    if (active) moveToCurrentTime()
                }
            }
        }

        fun stop() {
            job?.cancel()
            job = null
        }
    }

    init {
        ticker.start()
    }

    fun log(message: String) {
        Logger.i("StationMover", message)
    }

    /** Makes [station] the current row. With [showDelay] the delay against its departure is shown. */
    fun moveTo(station: StationItem, showDelay: Boolean) {
        log("moveTo ${station.rowColumns.columnName.nameText} showDelay: $showDelay")
        viewModel.onRowMoveRequested(station, this)
        val delay = if (showDelay) {
            val now = DateFormatter.now()
            val departure = station.stationDetails.time
            Delay(now > departure, abs(now - departure))
        } else {
            Delay(true, 0)
        }
        ((multiController.delayState as ViewModelPair).firstLive as MutableLiveData<Any?>).postValue(delay)
    }

    /** The last station whose departure has passed becomes the current row. */
    private fun moveToCurrentTime() {
        @Suppress("UNCHECKED_CAST")
        val stations = (viewModel.stations.value as? List<*>)?.filterIsInstance<StationItem>() ?: return
        val now = DateFormatter.now()
        val passed = stations.lastOrNull { it.stationDetails.time in 1..now } ?: return
        timerHandle.cancel()
        timerHandle = scope.launch { moveTo(passed, true) }
    }

    companion object {
        private const val TICK_MS = 60_000L
    }
}
