/*
 * Publishes the given ride data first. For speeds from 10 up to 160, it then projects 22 positions
 * ahead of the current fix, along the heading from the previous fix. These are replayed into
 * trackState.rideDataState one step every 100 ms, each step a RideData built from two neighbouring
 * projected points with the original speed.
 */
package jalvotro

import android.location.Location
import cz.melterel.etd.xmlttp.fragments.jalvotro.v2.JalvoTroViewModelV2
import kotlinx.coroutines.delay
import ride.RideData
import java.util.ArrayList
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

internal suspend fun simulatedPositions(viewModel: JalvoTroViewModelV2, rideData: RideData) {
    viewModel.trackState.rideDataState.value = rideData
    // Above 160 only the real data is published. Below 10 the list is empty, and the size check
    // below returns.
    if (rideData.speed > 160) {
        return
    }
    val pointList =
        if (rideData.speed < 10) emptyList() else {
            val location = rideData.location
            val latitude = location.latitude
            val longitude = location.longitude
            val resultList: ArrayList<Location> = arrayListOf()
            // Location.speed is in metres per second, while rideData.speed is divided by 3.6 and
            // so treated as km/h. For example, 72 becomes 20 m/s.
            val speedInMeters = (if (location.hasSpeed()) location.speed else (rideData.speed / 3.6).toFloat()) // Speed in m/s
            val tick = 100
            // Distance per 100 ms tick: 0.1 s × 20 m/s = 2 m, so the 22 points cover 44 m.
            val distance = tick / 1000.0f * speedInMeters

            var nextLatitude = latitude
            var nextLongitude = longitude

            var tickSum = tick
            repeat(22) {
                val bearing = rideData.lastLocation.bearingTo(rideData.location)
                val radius = 6371000.0 // Earth's radius in meters
                val bearingRad = Math.toRadians(bearing.toDouble())
                val lat1 = Math.toRadians(nextLatitude)
                val lon1 = Math.toRadians(nextLongitude)

                // Calculate the new latitude
                val lat2 = asin(
                    sin(lat1) * cos(distance / radius) +
                            cos(lat1) * sin(distance / radius) * cos(bearingRad)
                )

                // Calculate the new longitude
                val lon2 = lon1 + atan2(
                    sin(bearingRad) * sin(distance / radius) * cos(lat1),
                    cos(distance / radius) - sin(lat1) * sin(lat2)
                )
                // lat2 and lon2 come from the great-circle destination formula on a sphere of
                // 6371000 m. The last projected point is the start of each step, so the points
                // chain one after another.
                nextLatitude = Math.toDegrees(lat2)
                nextLongitude = Math.toDegrees(lon2)
                val location2 = Location("").apply {
                    this.latitude = nextLatitude
                    this.longitude = nextLongitude
                    this.bearing = rideData.lastLocation.bearingTo(rideData.location)
                    speed = if (location.hasSpeed()) location.speed else (rideData.speed / 3.6).toFloat()
                    // Timestamps step 100 ms past the real fix: 100, 200 … 2200 ms.
                    time = rideData.location.time + tickSum
                }
                tickSum += tick
                resultList.add(location2)
            }
            resultList
        }
    if (pointList.size < 2) return
    // 22 points give 21 pairs, so the replay lasts about 2.1 s unless the calling coroutine is
    // cancelled during a delay.
    for ((prevPoint, actPoint) in pointList.zipWithNext()) {
        delay(100)
        viewModel.trackState.rideDataState.value = RideData(prevPoint, actPoint, rideData.speed)
    }
}
