package cz.melterel.etd.xmlttp.model

/**
 * Timetable XML element <Station> of a timetable entry: the station's SR70 code and name, its
 * arrival, departure and stay times, the track, the brake-percent row id and the trains.
 */
class Station {
    var SR70: String? = null
    var name: String? = null
    var qualifier: String? = null
    var arrival: String? = null
    var departure: String? = null
    var timeStay: String? = null
    var track: String? = null
    var brakePercentsId: String? = null
    var trains: Trains? = null

    override fun toString(): String = "Station(SR70=$SR70, name=$name, arrival=$arrival, departure=$departure)"
}
