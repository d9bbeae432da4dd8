package app.railway

import android.location.Location
import androidx.lifecycle.MutableLiveData

/**
 * Other trains near the own one and the status of the nearest: false when it shows its lights or
 * while it has not finished its ride.
 */
class TrainsController {
    var trains: List<NearTrain> = emptyList()
    val approachingTrainStatus = MutableLiveData(false)

    /** A train near the own one. */
    data class NearTrain(val trainLocation: Location, val isProvideLight: Boolean, val isFinished: Boolean)
}
