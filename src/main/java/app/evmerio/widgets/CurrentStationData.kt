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
) : DisplayData() {
    /** The station header's form (getHeaderNextStationData): planned and real times, the stay and the pictogram. */
    constructor(img: Pictogram?, station: String, planArr: String, arr: String, plaDept: String, dept: String, stayTime: String,
                stayTime2: String, speed: String) :
        this(station, planArr, arr, plaDept, dept, stayTime, stayTime2, speed, img)
}
