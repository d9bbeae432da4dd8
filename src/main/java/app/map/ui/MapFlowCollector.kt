/*
 * Applies each emitted value according to kind. With kind 0, a train list updates a MapFragment's
 * markers, polylines, sorted warning list and camera. With kind 1, the value is stored in a
 * Compose state. With any other kind, a PDF dialog opens on a PDFActivity at the emitted tab.
 */
package app.map.ui

import android.location.Location
import android.os.Bundle
import app.bluetooth.TrainComparator
import app.map.MapController
import app.spo.ui.TrainPdfFragment
import app.railway.OncomingTrainData
import androidx.compose.runtime.MutableState as StateHolder
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.pdfactivity.PDFActivity
import kotlinx.coroutines.flow.FlowCollector

// Collector shared by several screens; kind selects what the target is and how the value is applied.
class MapFlowCollector(val kind: Int, val target: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
        0 -> {
            // A null list turns tracking off and empties the warning panel, while the markers and
            // polylines receive the null as is.
            val trains = value as List<OncomingTrainData>?
            val mapFragment = target as MapFragment
            val controller = mapFragment.mapControllerUI
            MapController.logMessage("setDistanceDataList with trains: ${trains?.size}")
            val mapViewModel = controller.viewModel
            mapViewModel.markers = trains
            mapViewModel.tracking = trains != null
            controller.polylineDrawer.displayPolyLines(trains)
            // Only the panel gets the sorted copy; the markers keep the emission order.
            val sortedTrains = if (trains != null) {
                trains.sortedWith(TrainComparator(1))
            } else {
                emptyList()
            }
            controller.warningPanel.adapter.submitList(sortedTrains)
            // Move the camera along with the user's marker when following is enabled
            val latLng = controller.userLocationLayer.marker?.marker?.position
            // The camera moves only when the user's marker exists and following is on. It frames
            // the marker plus every location of every train, or the marker alone when the list is
            // null.
            if (latLng != null) {
                val locations: List<Location> = trains?.flatMap { it.locations } ?: emptyList()
                if (mapViewModel.cameraFollowEnabled) {
                    val cameraController = controller.cameraController
                    cameraController.moveCameraToSeeAll(latLng, locations)
                }
            }
        }
        1 -> {
            val observer = target as StateHolder<Any?>
            val data = value
            observer.value = data
        }
        else -> {
            // Any Number is truncated to an Int tab index, so 2.7 opens tab 2; a value that is not
            // a Number fails the cast.
            val pdf = (value as Number).toInt()
            Logger.i("SPOTrainPDF", "open dialog with tab: $pdf")
            val tabPdfWithArgs = TrainPdfFragment().apply {
                arguments = Bundle().apply {
                    putInt("initial_tab", pdf)
                }
            }
            val activityPdf = target as PDFActivity
            tabPdfWithArgs.show(activityPdf.supportFragmentManager, "SPOPDFDialog")
        }
    }
    }
}
