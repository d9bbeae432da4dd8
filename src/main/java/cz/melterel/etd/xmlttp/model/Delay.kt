package cz.melterel.etd.xmlttp.model

import app.evmerio.widgets.DelayData
import cz.melterel.etd.evmerio.test.R

/**
 * The difference between the timetable and now: [isDelay] true means late, false early, [millis]
 * its size. A zero difference is neither.
 */
data class Delay(val isDelay: Boolean, val millis: Int) {

    val delayType: DelayType
        get() = when {
            millis == 0 -> DelayType.NONE
            isDelay -> DelayType.DELAY
            else -> DelayType.LEAD
        }

    /** The header's delay text in whole minutes ("+3 min", "-2 min") with its colour resource. */
    val delayHeaderUIData: DelayData
        get() {
            val minutes = millis / 60_000
            return when (delayType) {
                DelayType.DELAY -> DelayData("+$minutes min", R.color.colorRed)
                DelayType.LEAD -> DelayData("-$minutes min", R.color.colorGreenDark)
                DelayType.NONE -> DelayData("0 min", R.color.colorWhite)
            }
        }
}
