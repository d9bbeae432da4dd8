/*
 * Turns a station's name and kilometre text into a side panel row: label and kmLabel return them
 * as given, kmValue parses the text through parseKm, and only station rows can be selected.
 */
package app.panelitems

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import stations.ActionCallbacks

/** A station row of the side panel. Rows with [isStationRow] false are empty padding rows. */
class MainItem(
    position: LatLng,
    val stationName: String,
    val kmValue: String,
    val isStationRow: Boolean,
    isSpeedMode: Boolean,
    nearbyItems: List<Location>,
    actionCallbacks: ActionCallbacks
) : SidePanelItem(position, isSpeedMode, nearbyItems, actionCallbacks) {

    val name: String
        get() = stationName

    override fun isSelectable(): Boolean = isStationRow

    override fun label(): String = stationName

    /**
     * The String property and this function share the name kmValue; "12,5" gives 12.5, and text
     * that is no number gives null.
     */
    override fun kmValue(): Double? = parseKm(kmValue)

    override fun kmLabel(): String = kmValue

    override fun toString(): String = "MainItem($stationName, km $kmValue, index $index)"
}
