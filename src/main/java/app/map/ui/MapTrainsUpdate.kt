package app.map.ui

import cz.melterel.etd.model.network.response.PayloadTrain

/**
 * Puts the trains of the map's train layer (MainXMLTTPViewModel.mapVisibilityController) on the
 * map; the view model keeps them too, so a later refresh draws the same trains.
 */
class MapTrainsUpdate(val fragment: MapFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val trains = value as List<PayloadTrain>? ?: return
        fragment.mapViewModel.routePoints = ArrayList(trains)
        fragment.mapControllerUI.updateTrainMarkers(trains)
    }
}
