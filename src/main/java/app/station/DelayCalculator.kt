package app.station

import app.time.currentTimeOfDayMillis
import cz.melterel.etd.xmlttp.model.Delay
import kotlin.math.abs

/**
 * The delay against a scheduled time of day (ms since midnight): late when now is past it.
 */
class DelayCalculator {
    fun calculateDelay(scheduledMillis: Int): Delay {
        val now = currentTimeOfDayMillis()
        return Delay(now > scheduledMillis, abs(now - scheduledMillis))
    }
}

