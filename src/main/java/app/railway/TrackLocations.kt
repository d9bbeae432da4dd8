package app.railway

import android.location.Location
import app.glue.TargetHolder

/**
 * The route's track points as the data model sets them on every rebuild (kept in the distance
 * controller's holder); null until the first route is built.
 */
class TrackLocations(private val holder: TargetHolder<List<Location>?>) {
    var locations: List<Location>?
        get() = holder.getTarget()
        set(value) { holder.target = value }
}
