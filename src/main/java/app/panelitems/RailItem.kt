package app.panelitems

import android.location.Location
import app.spo.model.SpoRecord
import com.google.android.gms.maps.model.LatLng
import cz.melterel.etd.xmlttp.model.Point
import stations.ActionCallbacks

/** A railway label row of the side panel (a signal, a speed change or an SPO place on the line). */
class RailItem(
    position: LatLng,
    val labelName: String,
    val kmPosition: String,
    val displayItems: List<Any?>,
    isSpeedMode: Boolean,
    nearbyItems: List<Location>,
    actionCallbacks: ActionCallbacks,
    val spoRecords: ArrayList<SpoRecord>?
) : SidePanelItem(position, isSpeedMode, nearbyItems, actionCallbacks) {

    /** The timetable point the label stands on. */
    var point: Point? = null

    val name: String
        get() = labelName

    /** The row's SPO records as the SPO text parser reads them: one record a line. */
    val entries: String?
        get() = spoRecords?.takeIf { it.isNotEmpty() }?.joinToString("\n") { it.toString() }

    override fun label(): String = labelName

    override fun kmValue(): Double? = parseKm(kmPosition)

    override fun kmLabel(): String = kmPosition

    override fun spoRecords(): List<SpoRecord>? = spoRecords

    override fun toString(): String = "RailItem($labelName, km $kmPosition, index $index)"
}
