package app.databinding

import android.widget.LinearLayout

/**
 * The side panel's binding (layout train_side_panel, included as train_side_panel), written by
 * hand as the data-binding generator would. The include gives the root its own id, so the panel
 * container is the root.
 */
class TrainSideItemPanelBinding(val root: LinearLayout) {
    val panelContainer: LinearLayout = root
}
