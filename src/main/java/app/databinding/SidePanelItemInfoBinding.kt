package app.databinding

import android.view.View
import android.widget.TextView
import cz.melterel.etd.evmerio.test.R

/** Binding of side_panel_item_info (included as item_info): the row's name and its SPO labels. */
class SidePanelItemInfoBinding(val root: View) {
    val name: TextView = root.findViewById(R.id.name)
    val info: TextView = root.findViewById(R.id.info)

    fun setInfo(text: String?) {
        info.text = text
        info.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
