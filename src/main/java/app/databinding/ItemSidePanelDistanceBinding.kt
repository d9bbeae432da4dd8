/*
 * Inflates item_side_panel_distance and writes into its single distance text. setItem writes a
 * DistanceItem's label, and setDistance writes a raw metre count.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.panelitems.DistanceItem
import cz.melterel.etd.evmerio.test.R

/** Binding of item_side_panel_distance, written by hand as the data-binding generator would: setItem fills its views. */
class ItemSidePanelDistanceBinding private constructor(val root: View) {
    val distanceInfo = SidePanelDistanceInfoBinding(root.findViewById(R.id.distance_info))

    fun setItem(item: DistanceItem) {
        distanceInfo.distance.text = item.label()
    }

    /**
     * Formats the number with an m suffix: 250 gives "250m" and 0 gives "0m". Both setters write
     * the same view, so whichever is called later wins.
     */
    fun setDistance(distance: Int) {
        distanceInfo.distance.text = "${distance}m"
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemSidePanelDistanceBinding =
            ItemSidePanelDistanceBinding(inflater.inflate(R.layout.item_side_panel_distance, parent, attachToParent))
    }
}
