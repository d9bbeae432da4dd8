package railway

import android.location.Location

/** What the ride reports to the timetable screen's view model. */
sealed class RideEvent

/** The own train's position changed. */
class PositionEvent(val location: Location, val speed: Int) : RideEvent()

/** A train's position on the map, as the ride or a push message gives it. */
class TrainPosition(
    /** The train's driver IC: the view model puts it in the map response's driver_ic. */
    val trainNumber: String,
    val location: Location,
    /** The train's number: the view model puts it in the map response's train_number. */
    val delay: Int,
    /** The direction of travel in degrees, null when unknown. */
    val bearing: Double?
)

/**
 * A train near the own one moved ([isRemoval]: it left the map). [delayMinutes] is the own train's
 * delay, sent on to the server with the update.
 */
class TrainUpdateEvent(
    val position: TrainPosition,
    val delayMinutes: Int,
    val isSoundAlert: Boolean,
    val isTracked: Boolean,
    val isRemoval: Boolean
) : RideEvent()

/** Nothing happened on the ride. */
object IdleEvent : RideEvent()
