package app.spo.ui2

import android.location.Location

/**
 * Formats one list element for a log line (kind 2: a location as "latitude,longitude", used by
 * MapCameraController when it logs the locations it bounds).
 */
class ElementFormatter(val kind: Int) : (Location) -> CharSequence {
    override fun invoke(location: Location): CharSequence = "${location.latitude},${location.longitude}"
}
