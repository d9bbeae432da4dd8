/*
 * Builds the ordered list of positions for a ride through a tunnel. The ride constructor spaces
 * points along the tunnel polyline at the distance covered in two seconds at the current speed,
 * interpolating inside segments, then drops the points before the nearest one still being
 * approached. The no-argument constructor starts empty, and addReference fills it with
 * RowReference entries. TunnelRideController removes the head of the list on each poll and sums
 * the gaps between the rest as the remaining distance.
 */
package app.railway.ui

import android.location.Location
import android.util.Log
import android.view.View
import ride.RideData
import app.station.RowReference
import app.tunnel.Tunnel
import cz.melterel.etd.model.logger.Logger

class TunnelRoute {

    // interpolated tunnel locations, or row references when built without a ride
    val locations: ArrayList<Any>

    constructor() {
        locations = ArrayList()
    }

    constructor(rideData: RideData, tunnel: Tunnel) {
        tunnel.length()
        val tunnelLength = tunnel.length()
        // speed converted from km/h to meters per second
        val distanceDrivenPerUpdate = rideData.speed / 3.6
        // one point for every two seconds of driving
        val numberOfAxis = Math.round(tunnelLength / distanceDrivenPerUpdate / 2).toInt()


        val facesLocations = ArrayList<Any>()
        for (i in 0 until numberOfAxis) {
            // At 72 km/h (20 m/s) on a 400 m tunnel, ten points are made, at 0, 40, 80 up to 360 m
            // from the first tunnel point.
            val distanceDrivenFromStart = i * 2 * distanceDrivenPerUpdate
            val intDrivenDistance = distanceDrivenFromStart.toInt()

            val tunnelPoints = tunnel.points

            var accumulatedDistance = 0.0
            // start index of the segment and the distance into it in meters
            var resultIndex: Int? = null
            var offset = 0.0
            for (i in 0 until tunnelPoints.size - 1) {
                val point = tunnelPoints[i]
                val nextPoint = tunnelPoints[i + 1]

                val length = point.distanceTo(nextPoint).toDouble() // in meters
                accumulatedDistance += length
                // The driven distance is first truncated to whole meters, and the comparison is
                // strict, so a distance landing exactly on a vertex falls into the next segment at
                // offset 0.
                if (accumulatedDistance > intDrivenDistance) {
                    resultIndex = i
                    // This is the distance into segment i: with 150 m accumulated, 120 m driven
                    // and a 50 m segment, the offset is 50 - 30 = 20 m.
                    offset = length - (accumulatedDistance - intDrivenDistance)
                    break
                }
            }
            // fallback when the driven distance reaches past the last point
            if (resultIndex == null && accumulatedDistance <= intDrivenDistance) {
                // The last index has no following point, so point2 below is null and this case
                // adds no location.
                resultIndex = tunnelPoints.size - 1
                offset = 0.0
            }

            if (resultIndex != null) {
                // generate new point by interpolating points
                val point1 = tunnelPoints.getOrNull(resultIndex)
                val point2 = tunnelPoints.getOrNull(resultIndex + 1)

                if (point1 != null && point2 != null) {
                    // This is the fraction of the segment, 20 / 50 = 0.4 in the example, applied
                    // linearly to latitude and longitude.
                    val alpha = offset / point1.distanceTo(point2)
                    val a1 = Math.toRadians(point1.latitude)
                    val b1 = Math.toRadians(point1.longitude)
                    val a2 = Math.toRadians(point2.latitude)
                    val b2 = Math.toRadians(point2.longitude)

                    val interpolatedLocation = Location("tunnel_gps")
                    interpolatedLocation.latitude = Math.toDegrees(a1 + alpha * (a2 - a1))
                    interpolatedLocation.longitude = Math.toDegrees(b1 + alpha * (b2 - b1))

                    facesLocations.add(interpolatedLocation)
                }
            }
        }

        var index: Int? = null
        var distance = Float.MAX_VALUE
        // find the closest point that the train is approaching
        for ((i, element) in facesLocations.withIndex()) {
            val location = element as Location
            val newLocation = Location("")
            newLocation.latitude = location.latitude
            newLocation.longitude = location.longitude

            val currentDistance = rideData.currentLocation.distanceTo(newLocation)
            if (currentDistance < distance) {
                val alphaDistance = rideData.currentLocation.distanceTo(location)
                val windowDistance  = rideData.previousLocation.distanceTo(location)
                // Only points nearer the current fix than the previous fix count as being
                // approached, and among those the one nearest the current fix wins.
                if (alphaDistance < windowDistance) {
                    distance = currentDistance
                    index = i
                }
            }
        }

        Logger.i("TunnelController", "buildData closest approaching index is: $index")
        // drop the points before the closest approaching one
        if (index != null && index >= 0 && index < facesLocations.size) {
            // If no point is being approached, index stays null and every point is kept.
            facesLocations.subList(0, index).clear()
        }
        locations = facesLocations
    }

    fun addReference(view: View, id: Int) {
        // This expects every entry to be a RowReference. A repeated id replaces the stored view
        // rather than adding a second entry.
        val element = locations.find { row -> (row as RowReference).idRow == id } as RowReference?
        if (element == null) {
            Log.d("ColDepart", "adding reference of id: $id")
            locations.add(RowReference(view, id))
        } else {
            Log.d("ColDepart", "changing reference of id: $id")
            element.view = view
        }
    }
}
