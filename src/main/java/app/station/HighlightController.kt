/*
 * Decides, each time update() runs, whether a row's departure time should be highlighted, in one
 * of three modes. MANUAL does nothing. TIME works from currentRow and its stay and departure
 * times. GPS works from closestRow and is switched off by blinkSuppressed. Every positive decision
 * calls highlightDeparture, which acts on the view model's highlight listener rather than on this
 * class's own row fields. Because that call flips the current row's flag, repeated positive
 * updates make the row alternate between highlighted and plain.
 */
package app.station

import android.util.Log
import app.format.TimeTexts as BluetoothUi
import app.time.currentTimeOfDayMillis
import app.ui.station.StationItem
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.xmlttp.fragments.xml.XmlFragmentViewModel
import cz.melterel.etd.xmlttp.model.Delay
import cz.melterel.etd.xmlttp.model.DelayType
import cz.melterel.etd.xmlttp.model.SpecialSymbol
import kotlin.math.abs

class HighlightController(
    val viewModel: XmlFragmentViewModel,
    startMode: LocationSource,
    val isMidnight: Boolean
) : CompletionSource {

    /**
     * Starts as startMode; a later change does not start or stop the ticker, which init restarts
     * only when the starting mode is GPS.
     */
    var mode: LocationSource = startMode

    /**
     * Row read in TIME mode; while it is null, TIME updates return at once.
     */
    var currentRow: StationItem? = null
    /**
     * Row read in GPS mode; while it is null, GPS updates only log and return.
     */
    var closestRow: StationItem? = null

    val ticker = TimedCallback(this, 1000L)

    /**
     * When true, GPS updates return at once; TIME and MANUAL never read it.
     */
    var blinkSuppressed = false
    /** The list follows the rows the countdown highlights (set with each new row list). */
    var autoScroll = false
    /**
     * Per-row countdown for TIME mode: first holds the index of the row it belongs to, or 0 when
     * cleared, and second the remaining value, which each update on that row lowers by 1000.
     */
    val blinkDelay = RangeBounds()
    val delayHighlighter = DelayCalculator()

    fun log(message: String) {
        Log.d("HighlightController", message)
    }

    init {
        if (mode == LocationSource.GPS) {
            Logger.i("HighlightController", "HighlightController start")
            ticker.restart()
        }
        log("DepartureFieldHighlightController init with is midnight: $isMidnight")
    }

    override fun update() {
        when (mode) {
            LocationSource.MANUAL -> return

            LocationSource.TIME -> {
                val currentStation = currentRow ?: return
                val stationDetails = currentStation.stationDetails

                // A row that matches several symbols is handled as the first match in the order T,
                // triangle, plus. T highlights at once and plus never does.
                if (currentStation.matchesSymbol(SpecialSymbol.SYMBOL_T) ||
                    currentStation.matchesSymbol(SpecialSymbol.SYMBOL_TRIANGLE) ||
                    currentStation.matchesSymbol(SpecialSymbol.SYMBOL_PLUS)
                ) {
                    log("action based on symbol called")

                    when {
                        currentStation.matchesSymbol(SpecialSymbol.SYMBOL_T) -> SpecialSymbol.SYMBOL_T
                        currentStation.matchesSymbol(SpecialSymbol.SYMBOL_TRIANGLE) -> SpecialSymbol.SYMBOL_TRIANGLE
                        currentStation.matchesSymbol(SpecialSymbol.SYMBOL_PLUS) -> SpecialSymbol.SYMBOL_PLUS
                        else -> null
                    }?.let { symbol ->
                        when (symbol) {
                            SpecialSymbol.SYMBOL_T -> highlightDeparture()

                            // A triangle row highlights only when its arrival is nonzero and its
                            // arrival plus this Delay's millis is earlier than the current time of
                            // day.
                            SpecialSymbol.SYMBOL_TRIANGLE -> {
                                if (stationDetails.arrival != 0) {
                                    val now = currentTimeOfDayMillis()
                                    val delayTime = currentTimeOfDayMillis()
                                    if (stationDetails.arrival + Delay(
                                            delayTime > stationDetails.departure,
                                            abs(delayTime - stationDetails.departure) + 1000
                                        ).millis < now
                                    ) {
                                        highlightDeparture()
                                    }
                                }
                            }

                            SpecialSymbol.SYMBOL_PLUS -> Unit
                        }
                    }
                } else {
                    // Rows without a special symbol are timed by their stay time, and a zero or
                    // negative stay time never highlights.
                    val blinkDelaySec = stationDetails.stayTime
                    if (blinkDelaySec <= 0) {
                        log("stay time less then zero")
                        return
                    }

                    val currentRowId = currentStation.index

                    log("setBlinkDelay called with time: $blinkDelaySec")

                    // Example: stay time 25000 on row 5 sets first to 5 and second to 30000, then
                    // the step below lowers it to 29000; each later update on row 5 lowers it
                    // again. A stay time of 20000 or less only resets first.
                    if (blinkDelaySec > 20000) {
                        if (blinkDelay.first != currentRowId) {
                            blinkDelay.first = currentRowId
                            Log.d("BlinkDelay", "setting time delay to 30s")
                            blinkDelay.second = 30000
                        }
                    } else {
                        Log.d("BlinkDelay", "clear row id called")
                        blinkDelay.first = 0
                    }

                    if (blinkDelay.first == currentStation.index) {
                        blinkDelay.second -= 1000
                    }

                    val now = currentTimeOfDayMillis()
                    val departureTimeMs = stationDetails.departure
                    // Cuts the departure to its whole minute, e.g. 37_245_000 ms (10:20:45)
                    // becomes 37_200_000 (10:20:00).
                    val departureTimeRounded = departureTimeMs - (departureTimeMs % 60000)

                    val isDelay = now > departureTimeRounded
                    Log.d("calculateDelayHighlighter", "is delay: $isDelay -" + BluetoothUi.formatMinutesSecondsPair(departureTimeRounded))

                    val delay = Delay(isDelay, abs(now - departureTimeRounded) + 1000)

                    // Only when the Delay is not LEAD does the row's countdown get checked, and
                    // only a negative getBlinkDelay result highlights.
                    if (delay.delayType == DelayType.LEAD) {
                        log("delay is lead")
                    } else {
                        val delayHighlighterSec = blinkDelay.getBlinkDelay(currentStation.index)
                        if (delayHighlighterSec < 0) {
                            log("highLightColumnDeparture called")
                            highlightDeparture()
                        }
                    }
                }
            }

            LocationSource.GPS -> {
                if (blinkSuppressed) return

                val closest = closestRow ?: run {
                    Log.d("GPSBLINK", "not closest station")
                    return
                }

                val stationDetails = closest.stationDetails

                when {
                    closest.matchesSymbol(SpecialSymbol.SYMBOL_T) ||
                            closest.matchesSymbol(SpecialSymbol.SYMBOL_TRIANGLE) ||
                            closest.matchesSymbol(SpecialSymbol.SYMBOL_PLUS) -> {
                        Log.d("GPSBLINK", "is special symbol")

                        when {
                            closest.matchesSymbol(SpecialSymbol.SYMBOL_T) -> SpecialSymbol.SYMBOL_T
                            closest.matchesSymbol(SpecialSymbol.SYMBOL_TRIANGLE) -> SpecialSymbol.SYMBOL_TRIANGLE
                            closest.matchesSymbol(SpecialSymbol.SYMBOL_PLUS) -> SpecialSymbol.SYMBOL_PLUS
                            else -> null
                        }?.let { symbol ->
                            when (symbol) {
                                SpecialSymbol.SYMBOL_T -> highlightDeparture()
                                SpecialSymbol.SYMBOL_TRIANGLE -> {
                                    // Unlike in TIME mode, a triangle row highlights as soon as
                                    // its nonzero arrival time of day has passed.
                                    if (stationDetails.arrival != 0 && stationDetails.arrival < currentTimeOfDayMillis()) {
                                        highlightDeparture()
                                    }
                                }

                                SpecialSymbol.SYMBOL_PLUS -> Unit
                            }
                        }
                    }

                    // A row with no arrival is skipped while its distance value is nonzero; at
                    // distance 0 it falls through to the departure check.
                    stationDetails.arrival <= 0 && closest.distanceUnit.value != 0 -> {
                        Log.d("GPSBLINK", "arrivTExt empty - not blink")
                        return
                    }

                    else -> {
                        val baseTimeMs = stationDetails.departure
                        val modulo = baseTimeMs % 60000
                        val baseTimeMsRoundedMinutes = baseTimeMs - modulo

                        Log.d("GPSBLINK", BluetoothUi.formatMinutesSecondsPair(baseTimeMs))
                        Log.d("GPSBLINK", "Minus -$modulo")

                        val now = currentTimeOfDayMillis()
                        val timeDiff = baseTimeMsRoundedMinutes - now
                        Log.d("GPSBLINK", BluetoothUi.formatMinutesSeconds(timeDiff))

                        if (isMidnight) abs(timeDiff)

                        // Example near midnight: a departure at 00:05 (300_000) with now at 23:58
                        // (86_280_000) counts as passed, but the gap of 85_980_000 ms is over
                        // 79_200_000, so nothing is highlighted.
                        if (baseTimeMsRoundedMinutes < now) {
                            Log.d("GPSBLINK", "blinking")
                            if (isMidnight) {
                                // Around midnight a difference above 22 hours belongs to the next day
                                if (abs(timeDiff) <= 22 * 60 * 60 * 1000) {
                                    highlightDeparture()
                                }
                            } else {
                                highlightDeparture()
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Needs a highlight listener. A highlighted previous row is cleared and redrawn at once, then
     * the listener's current row has its flag flipped and is published through statementsLiveData.
     */
    fun highlightDeparture() {
        val highlightManager = viewModel.highlightListener ?: return

        val previousRow = highlightManager.previousRow
        val adapter = highlightManager.xmlRowRedrawer

        if (previousRow != null && previousRow is StationItem) {
            val timeFormat = previousRow.timeFormat

            if (timeFormat.isHighlighted) {
                timeFormat.isHighlighted = false
                adapter.redrawStationItem(previousRow)
            }
        }

        val currentRow = highlightManager.currentRow
        if (currentRow != null) {
            val firstRow = highlightManager.allRows.first()
            // The first row of the list is never toggled; first() requires allRows to be non-empty
            // whenever a current row is set.
            if (currentRow.index != firstRow.index) {
                currentRow.timeFormat.isHighlighted = !currentRow.timeFormat.isHighlighted
                adapter.statementsLiveData.value = currentRow
            }
        }
    }

}
