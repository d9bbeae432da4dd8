/*
 * Inflates the railway side panel and resolves its start and destination station dropdowns and the
 * included train side panel once, at construction, so callers reach them through fields.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import app.databinding.TrainSideItemPanelBinding
import cz.melterel.etd.evmerio.test.R

/**
 * The railway side panel's binding (layout fragment_railway_track with train_side_panel), written
 * by hand as the data-binding generator would.
 */
class FragmentRailwayTrackBinding(val root: LinearLayout) {
    val dropdownStationStart: AutoCompleteTextView = root.findViewById(R.id.dropdown_station_start)
    val dropdownStationDest: AutoCompleteTextView = root.findViewById(R.id.dropdown_station_dest)
    val trainSidePanel = TrainSideItemPanelBinding(root.findViewById(R.id.train_side_panel))

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentRailwayTrackBinding {
            // Passing parent with attach false lets it supply layout params without adding the
            // view twice; the cast requires the layout's root to be a LinearLayout.
            val root = inflater.inflate(R.layout.fragment_railway_track, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            return FragmentRailwayTrackBinding(root)
        }
    }
}
