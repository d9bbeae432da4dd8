package pulse

import cz.melterel.etd.xmlttp.viewmodel.MainXMLTTPViewModel
import java.util.Timer
import kotlin.concurrent.timerTask

/**
 * The timetable screen's refresh pulse: once a minute, or every 5 s in hurry-up mode, the view
 * model refreshes the trains on the map.
 */
class PulseManager(viewModel: MainXMLTTPViewModel) {

    class PulseController(var listener: (() -> Unit)?) {
        var timer = Timer()
        var isRunning = false

        fun start(periodMs: Long) {
            if (isRunning) {
                timer.cancel()
                timer = Timer()
            }
            timer.schedule(timerTask { listener?.invoke() }, 0L, periodMs)
            isRunning = true
        }

        fun stop() {
            if (isRunning) {
                timer.cancel()
                timer = Timer()
                isRunning = false
            }
        }
    }

    val pulseController = PulseController(viewModel::onPulse)

    // The timetable menu's hurry-up mode (XmlFragmentUiHandler): refresh every 5 s instead of 60 s.
    /** While locked the mode is not switched. */
    var locked = false
    val hurryUp = androidx.lifecycle.MutableLiveData(false)

    fun switchHurryUp(on: Boolean) {
        hurryUp.value = on
    }

    /** Refreshes from now on every [periodMs]. */
    fun setInterval(periodMs: Long) {
        pulseController.start(periodMs)
    }

    fun start(hurryUp: Boolean = false) {
        pulseController.start(if (hurryUp) HURRY_UP_PERIOD_MS else PERIOD_MS)
    }

    companion object {
        const val PERIOD_MS = 60_000L
        const val HURRY_UP_PERIOD_MS = 5_000L
    }
}
