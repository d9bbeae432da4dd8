package app.station

import app.time.currentTimeSec
import cz.melterel.etd.xmlttp.model.Delay
import app.ui.station.RowXmlColumns
import cz.melterel.etd.xmlttp.model.row.ColumnName
import cz.melterel.etd.xmlttp.model.row.RowXmlTimeValues
import kotlin.math.abs

/**
 * The delay against a scheduled time of day (ms since midnight): late when now is past it.
 */
class DelayCalculator {
    fun calculateDelay(scheduledMillis: Int): Delay {
        val now = currentTimeSec()
        return Delay(now > scheduledMillis, abs(now - scheduledMillis).toLong())
    }
}

/** The row's times under the names the highlight and delay code read. */
val RowXmlTimeValues.arrival: Int
    get() = arrivalTimeMillis
val RowXmlTimeValues.departure: Int
    get() = departureTimeMillis
val RowXmlTimeValues.stayTime: Int
    get() = stayTimeMillis

/** The time the delay is measured against: the departure, or the arrival where there is none. */
val RowXmlTimeValues.schedule: Int
    get() = if (departureTimeMillis > 0) departureTimeMillis else arrivalTimeMillis

/** The station's name column. */
val RowXmlColumns.station: ColumnName
    get() = columnName
