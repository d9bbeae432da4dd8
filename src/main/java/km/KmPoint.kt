package km

import android.location.Location

/** A named kilometre point of the route at its location; the side panel takes the nearest one ahead as the approaching name. */
data class KmPoint(val name: String, val location: Location)
