package cz.melterel.etd.xmlttp.model.row

/**
 * All three times are Int milliseconds, so each value tops out at 2,147,483,647 ms, about 24.8
 * days.
 */
data class RowXmlTimeValues(val arrivalTimeMillis: Int, val departureTimeMillis: Int, val stayTimeMillis: Int) {
    /** The arrival and departure as written in the timetable ("HH:mm:ss"), and the row's brake percent id. */
    var arrivalText: String = ""
    var departureText: String = ""
    var brakePercentId: String? = null

    /** Built from parsed times (ms since midnight, -1 = none) and the texts they came from. */
    constructor(arrival: Long, departure: Long, stay: Int, arrivalText: String, departureText: String, brakePercentId: String?) :
        this(arrival.toInt(), departure.toInt(), stay) {
        this.arrivalText = arrivalText
        this.departureText = departureText
        this.brakePercentId = brakePercentId
    }

    val arrival: Int
        get() = arrivalTimeMillis
    val departure: Int
        get() = departureTimeMillis
    val stayTime: Int
        get() = stayTimeMillis

    /** The departure: the time a departure tap and the highlight work with. */
    val time: Int
        get() = departureTimeMillis

    /** The time the delay is measured against: the departure, or the arrival where there is none. */
    val schedule: Int
        get() = if (departureTimeMillis >= 0) departureTimeMillis else arrivalTimeMillis
}
