package app.databinding

import android.view.View
import android.widget.TextView
import cz.melterel.etd.evmerio.test.R

/** Binding of side_panel_distance_info (included as distance_info): the stretch's length. */
class SidePanelDistanceInfoBinding(val root: View) {
    val distance: TextView = root.findViewById(R.id.distance)
}
