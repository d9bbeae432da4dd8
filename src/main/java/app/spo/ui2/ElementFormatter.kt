package app.spo.ui2

import android.location.Location

/** A list element as log text; [kind] 2: a location as "latitude,longitude" (the map camera's log). */
class ElementFormatter(val kind: Int) : (Any?) -> CharSequence {
    override fun invoke(element: Any?): CharSequence = when (kind) {
        2 -> (element as Location).let { "${it.latitude},${it.longitude}" }
        else -> element.toString()
    }
}
