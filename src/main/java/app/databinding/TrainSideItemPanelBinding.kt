package app.databinding

import android.widget.LinearLayout
import android.widget.TextView
import cz.melterel.etd.evmerio.test.R

/**
 * The side panel's binding (layout train_side_panel, included as train_side_panel), written by
 * hand as the data-binding generator would. The include gives the root its own id, so the panel
 * container is the root.
 */
class TrainSideItemPanelBinding(val root: LinearLayout) {
    val panelContainer: LinearLayout = root
    val actionBarTitle: TextView = root.findViewById(R.id.action_bar_title)

    /** The panel's title: the first visible row's title (the layout's actionBarTitle variable). */
    fun setActionBarTitle(title: String?) {
        actionBarTitle.text = title
    }
}
