/*
 * Inflates item_side_panel_main and finds its item-info part once; setItem then writes a
 * MainItem's label into that part's name text.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.panelitems.MainItem
import cz.melterel.etd.evmerio.test.R

/** Binding of item_side_panel_main, written by hand as the data-binding generator would: setItem fills its views. */
class ItemSidePanelMainBinding private constructor(val root: View) {
    val itemInfo = SidePanelItemInfoBinding(root.findViewById(R.id.item_info))

    /**
     * The binding holds no item; each call just replaces the text, so it can be called again when
     * a row is reused.
     */
    fun setItem(item: MainItem) {
        itemInfo.name.text = item.label()
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemSidePanelMainBinding =
            ItemSidePanelMainBinding(inflater.inflate(R.layout.item_side_panel_main, parent, attachToParent))
    }
}
