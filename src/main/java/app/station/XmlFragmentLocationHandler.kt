/*
 * Observes values for the fragment, with kind choosing the payload: 0 stores a non-null Location
 * in the view model state, and any other kind redraws one StationRow.
 */
package app.station

import android.location.Location
import cz.melterel.etd.xmlttp.fragments.xml.XMLFragment
import rows.StationRow

class XmlFragmentLocationHandler(
    val fragment: XMLFragment,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val fragment = fragment
        when (kind) {
            0 -> {
                // A null location leaves the location already stored in state unchanged.
                val it = p1 as Location?
                it?.let { loc ->
                    fragment.xmlViewModel.state.run {
                        if (location == null)
                            location = loc
                        else
                            location = loc
                    }
                }
            }

            else -> {
                val it = p1 as StationRow?

                fragment.xmlViewModel.rowRedrawer
                    .redraw(it!!)
            }
        }
    }
}
