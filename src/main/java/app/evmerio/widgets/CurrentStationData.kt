package app.evmerio.widgets

import cz.melterel.etd.xmlttp.model.Pictogram

/**
 * Times, seconds and speed are display strings; stayImage may be null.
 */
data class CurrentStationData(
    val stationName: String,
    val arrivalTime: String,
    val arrivalSecond: String,
    val departureTime: String,
    val departureSecond: String,
    val stayTime: String,
    val stayTimeSec: String,
    val speed: String,
    val stayImage: Pictogram?
) : DisplayData()
