package app.map.ui

/**
 * Shows or hides the station names on the map as the map's button switches them
 * (MapViewModel.stateLiveData): the labels are redrawn from the stations the map holds.
 */
class MapLabelsSwitch(val fragment: MapFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val visible = value as Boolean? ?: return
        val stations = fragment.mapViewModel.selectedPoints as ArrayList<Station>
        fragment.mapControllerUI.updateLabels(stations, visible)
    }
}
