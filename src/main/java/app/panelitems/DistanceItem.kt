package app.panelitems

import com.google.android.gms.maps.model.LatLng
import stations.ActionCallbacks

/**
 * A stretch of track of [distance] metres between two rows of the side panel; a gap is split into
 * stretches of at most 60 m.
 */
class DistanceItem(
    position: LatLng,
    val distance: Int,
    private val selectable: Boolean,
    actionCallbacks: ActionCallbacks
) : SidePanelItem(position, false, emptyList(), actionCallbacks) {

    /** The distance left to the next row at the start of this stretch. */
    var order: Int = 0
    /** The stretch lies in an AC-controlled section. */
    var acControlled: Boolean = false
    /** The stretch is probably inside a tunnel, where the GPS position is simulated. */
    var isProbablyInTunnel: Boolean = false

    var boundary: Boolean
        get() = isOnBoundary
        @JvmName("updateBoundary") set(value) {
            isOnBoundary = value
        }

    /** The row's height in dp: one dp a metre. */
    val length: Int
        get() = distance

    /** The stretch's position on the line. */
    val point: LatLng
        get() = position

    /** The distance from the start of this stretch to the next row. */
    fun remainingDistance(): Int = order

    override fun isSelectable(): Boolean = selectable

    override fun label(): String = "${distance}m"

    override fun title(): String = previousItem()?.title() ?: label()

    override fun toString(): String = "DistanceItem(${distance}m, order $order)"
}
