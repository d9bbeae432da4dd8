/*
 * Inflates item_side_panel_crossing, finds the shared item-info part once, and lets setItem write
 * a CrossingItem's label into that part's name text.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.panelitems.CrossingItem
import cz.melterel.etd.evmerio.test.R

/** Binding of item_side_panel_crossing, written by hand as the data-binding generator would: setItem fills its views. */
class ItemSidePanelCrossingBinding private constructor(val root: View) {
    val itemInfo = SidePanelItemInfoBinding(root.findViewById(R.id.item_info))

    /**
     * Each call overwrites the previous text, so a reused row shows only the latest item.
     */
    fun setItem(item: CrossingItem) {
        itemInfo.name.text = item.label()
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemSidePanelCrossingBinding =
            ItemSidePanelCrossingBinding(inflater.inflate(R.layout.item_side_panel_crossing, parent, attachToParent))
    }
}
