/*
 * Inflates item_side_panel_el_rail and fills two texts from one RailItem: setItem puts label in
 * the title and kmLabel in the item-info name.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.panelitems.RailItem
import cz.melterel.etd.evmerio.test.R

/** Binding of item_side_panel_el_rail, written by hand as the data-binding generator would: setItem fills its views. */
class ItemSidePanelElRailBinding private constructor(val root: View) {
    val title: TextView = root.findViewById(R.id.title)
    val itemInfo = SidePanelItemInfoBinding(root.findViewById(R.id.item_info))

    /**
     * Both texts are set in one call, so they always come from the same item.
     */
    fun setItem(item: RailItem) {
        title.text = item.label()
        itemInfo.name.text = item.kmLabel()
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemSidePanelElRailBinding =
            ItemSidePanelElRailBinding(inflater.inflate(R.layout.item_side_panel_el_rail, parent, attachToParent))
    }
}
