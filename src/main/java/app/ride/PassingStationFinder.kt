package app.ride

import app.ui.station.StationItem
import cz.melterel.etd.model.logger.Logger
import ride.RideData

/**
 * The passing-station rule (app.ride.StationFinder's app part, cut from that grab-bag whose other
 * members are Google measurement flag readers): the first row within 100 m that the train is
 * moving away from, or any such row while slower than 10.
 */
object PassingStationFinder {

    @JvmStatic
    fun findPassingStation(rideData: RideData, rows: ArrayList<StationItem>): StationItem? {
        // The first row in list order that qualifies wins; empty rows or no match give null.
        for (stationItem in rows) {
            val location = rideData.location
            val distance = stationItem.distanceFrom(location)
            // toInt truncates, so 99.9 passes and 100.5 does not.
            if (distance.toInt() < 100) {

                // determine if the station is going away
                val isGoingAway = stationItem.isFartherFrom(
                    location,
                    rideData.lastLocation
                )
                Logger.i("GetPassingStationUseCase", "Station: ${stationItem.rowColumns.name} is in distance > 100m -  ${distance} and is distancing: ${isGoingAway}")

                // a station we are not moving away from is skipped once the speed reaches 10
                if (!isGoingAway && rideData.speed >= 10) {
                    continue
                }

                return stationItem
            }

        }
        return null
    }
}
