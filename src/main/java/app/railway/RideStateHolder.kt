package app.railway

import android.location.Location
import androidx.lifecycle.MutableLiveData
import cz.melterel.etd.xmlttp.model.Delay

/**
 * The ride's own state the header shows: the delay computed from the GPS position.
 */
class RideStateHolder {
    val delayData = MutableLiveData<Delay>()
}

/**
 * Takes positions that do not come from the GPS updater (the tunnel estimate).
 */
fun interface LocationReceiver {
    fun onLocation(location: Location)
}
