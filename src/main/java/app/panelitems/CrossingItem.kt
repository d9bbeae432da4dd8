package app.panelitems

import android.location.Location
import app.ui.station.StationItemBase
import com.google.android.gms.maps.model.LatLng
import stations.ActionCallbacks

/** A level crossing row of the side panel, with the timetable row it was built from. */
class CrossingItem(
    position: LatLng,
    val railCrossName: String,
    val kmPosition: String,
    val station: StationItemBase,
    isSpeedMode: Boolean,
    nearbyItems: List<Location>,
    actionCallbacks: ActionCallbacks
) : SidePanelItem(position, isSpeedMode, nearbyItems, actionCallbacks) {

    val name: String
        get() = railCrossName

    override fun label(): String = railCrossName

    override fun kmValue(): Double? = parseKm(kmPosition)

    override fun kmLabel(): String = kmPosition

    override fun toString(): String = "CrossingItem($railCrossName, km $kmPosition, index $index)"
}
