package railway

import android.location.Location
import com.google.android.gms.maps.model.LatLng

/**
 * What the ride hands its listener: a new own position, a change of another train, or nothing.
 */
sealed class RideEvent

/** A new own position and the speed (km/h) computed from the previous one. */
class PositionEvent(val location: Location, val speed: Int) : RideEvent()

/**
 * Another train moved (a push message): [isRemoval] drops it, [isTracked] puts it on the map,
 * [isSoundAlert] makes it alert; [delayMinutes] is the own delay sent along with the update.
 */
class TrainUpdateEvent(
    val position: TrainPosition,
    val delayMinutes: Int,
    val isSoundAlert: Boolean,
    val isTracked: Boolean,
    val isRemoval: Boolean
) : RideEvent()

/** Nothing changed. */
object IdleEvent : RideEvent()

/**
 * Where another train is, keyed as the map's train response keys it: [trainNumber] is the driver's
 * id (driver_ic), [delay] the train's number (train_number), [bearing] its rotation or null.
 */
class TrainPosition(val trainNumber: String, val location: LatLng, val delay: Int, val bearing: Double?)
