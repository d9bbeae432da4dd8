package app.railway

import android.location.Location
import androidx.lifecycle.MutableLiveData

/**
 * Hands the last own position on to whoever shows or sends it (map, side panel).
 */
class PositionNotifier {
    val lastLocation = MutableLiveData<Location>()

    fun setLastLocation(location: Location) {
        lastLocation.postValue(location)
    }
}
