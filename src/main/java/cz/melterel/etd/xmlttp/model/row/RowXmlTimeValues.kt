package cz.melterel.etd.xmlttp.model.row

/**
 * All three times are Int milliseconds, so each value tops out at 2,147,483,647 ms, about 24.8
 * days.
 */
data class RowXmlTimeValues(val arrivalTimeMillis: Int, val departureTimeMillis: Int, val stayTimeMillis: Int) {
    val arrival: Int
        get() = arrivalTimeMillis

    val departure: Int
        get() = departureTimeMillis

    val stayTime: Int
        get() = stayTimeMillis

    /** The time a departure tap refers to: the row's departure. */
    val time: Int
        get() = departureTimeMillis
}
