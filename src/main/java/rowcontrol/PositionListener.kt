package rowcontrol

import ride.RideData

/** Told each GPS step of the ride (XmlFragmentStationHandler, through the rows' controller). */
fun interface PositionListener {
    fun onPositionChanged(position: RideData)
}
