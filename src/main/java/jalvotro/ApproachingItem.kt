/*
 * Finds which station and which spare km point the train is approaching, using the current and
 * previous GPS fixes in rideData, and publishes the spare's name to trackState.approachingName.
 * Stations are scanned once for a nearby StationItem and for the nearest station being approached.
 * Spares are scanned separately, and only the spare result leaves the function.
 */
package jalvotro

import android.location.Location
import android.util.Log
import cz.melterel.etd.xmlttp.fragments.jalvotro.v2.JalvoTroViewModelV2
import km.KmPoint
import ride.RideData
import app.ui.station.StationItem
import app.ui.station.StationItemBase

internal fun approachingItem(viewModel: JalvoTroViewModelV2, rideData: RideData) {
    // Without a station list there is nothing to compare, so the function returns without touching
    // approachingName.
    val stations = viewModel.stations ?: return

    val location = rideData.location
    var closestPoint: StationItemBase? = null
    var minDistance = Float.MAX_VALUE
    // remember the closest station, fall back to the closest point ahead of us

    var closestPointMaybe: StationItemBase? = null
    for (item in stations) {
        val itemLocation = Location("").apply {
            latitude = item.location.latitude
            longitude = item.location.longitude
        }
        val distance = location.distanceTo(itemLocation)
        // minDistance only shrinks when a station passes the direction test below, so this
        // compares against the nearest approached station found so far, not the nearest station
        // overall.
        if (distance < minDistance) {
            if (item is StationItem)
                closestPointMaybe = item
        }

        //check direction
        if (distance < minDistance && location.distanceTo(item.location) < rideData.lastLocation.distanceTo(item.location)) {
            // Reached only when the current fix is nearer to the station than the previous fix
            // was, meaning the train is moving toward it.
            closestPoint = item
            minDistance = distance
        }
    }
    // The StationItem is kept only while it lies inside its own distanceSettings.maxDistance.
    // Otherwise, or when none was found, the approached station replaces it, and that station may
    // itself be null.
    if (closestPointMaybe == null || (closestPointMaybe as StationItem).distanceFrom(location) >= closestPointMaybe.distanceSettings.maxDistance) {
        Log.d("GPSCalculator", "getApproachingItem: $minDistance to point: ${closestPoint?.kmPosition}")
        closestPointMaybe = closestPoint
    }
    if(closestPointMaybe!= null){
        val km1 = location.distanceTo(closestPointMaybe.location)
        val km2 = closestPointMaybe.kmPosition.toDouble() - km1 / 1000

        Log.d("calculateKmPosition", "km closest: ${closestPointMaybe.kmPosition} new: $km2")
    }
    val spares = viewModel.spareList
    var closestSpare: KmPoint? = null
    var minDistance2 = Float.MAX_VALUE
    for (spare in spares) {

        val distance = rideData.location.distanceTo(spare.location)
        if (distance < minDistance2) {
            // The first test holds when the spare lies on the segment between the two fixes,
            // because its distances to both ends add up to no more than the segment length (for
            // example 30 m + 70 m against a 100 m step). A point passed during this step therefore
            // still counts.
            if (rideData.location.distanceTo(spare.location) + rideData.lastLocation.distanceTo(spare.location) <= rideData.location.distanceTo(
                    rideData.lastLocation
                )
                // or the point is closer to the current location than to the previous one
                || rideData.location.distanceTo(spare.location) < rideData.lastLocation.distanceTo(spare.location)
            ) {
                closestSpare = spare
                minDistance2 = distance
            }
        }
    }

    Log.d("GPSCalculator", "getApproachingItem: $minDistance2 to point: ${closestSpare?.name}")
    // If no spare qualified, approachingName keeps its previous value rather than being cleared.
    closestSpare?.name?.let { name ->
        viewModel.trackState.approachingName.value = name
    }
}
