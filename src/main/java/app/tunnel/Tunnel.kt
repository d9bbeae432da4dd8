package app.tunnel

import android.location.Location

/**
 * A tunnel on the route: its name and the track points from its start to its end.
 */
class Tunnel(val name: String, val points: List<Location>) {

    /** Length in metres along the points. */
    fun length(): Double {
        var length = 0.0
        for (i in 0 until points.size - 1) {
            length += points[i].distanceTo(points[i + 1])
        }
        return length
    }

    override fun toString(): String = "Tunnel($name, ${points.size} points)"
}
