package app.map.ui

import railway.PositionEvent

/**
 * Moves the user's arrow to each position of the ride (LiveDataHolder.positionEvent); the arrow
 * keeps the bearing the map last gave it.
 */
class MapPositionUpdate(val fragment: MapFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val event = value as PositionEvent? ?: return
        fragment.mapControllerUI.setLocation(event.location, fragment.mapViewModel.distanceMeters ?: 0.0)
    }
}
