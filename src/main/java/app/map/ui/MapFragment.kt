package app.map.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.callbacks.SwitchCallback2
import app.databinding.FragmentMapBinding
import app.filedownload.UiActionHandler
import app.map.MapController
import app.owner.MapFragmentOwner
import app.ui3.MapOwnerCallback
import app.viewmodel2.XmlBaseActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.xmlttp.fragments.map.MapViewModel
import cz.melterel.etd.xmlttp.viewmodel.MainXMLTTPViewModel
import cz.melterel.etd.spo.ui.viewmodel.SPOCurrentByLocationsViewModel
import kotlinx.coroutines.launch

class MapFragment : Fragment(), OnMapReadyCallback, MapOwnerCallback {

    lateinit var binding: FragmentMapBinding
    lateinit var mapControllerUI: MapController
    private var locationHelper: MapFragmentOwner? = null

    /** The map's controller once the map is ready, null before (the observers of other screens' callbacks read it so). */
    val mapController: MapController?
        get() = if (::mapControllerUI.isInitialized) mapControllerUI else null

    /** The view helper holding the map's button. */
    val fragmentUiController: MapFragmentOwner
        get() = locationHelper!!

    val mainViewModel: MainXMLTTPViewModel by activityViewModels()
    val mapViewModel: MapViewModel by viewModels()
    /** The SPO list by location, which follows the station chosen in manual mode (UiActionHandler kind 3). */
    val currentByLocationsViewModel: SPOCurrentByLocationsViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMapBinding.inflate(inflater, container, false)
        // MapView needs its lifecycle forwarded by hand. onCreate must run before getMapAsync and
        // the later onStart, onResume, onStop, onDestroy and onLowMemory calls.
        binding.mapView.onCreate(savedInstanceState)
        binding.mapView.getMapAsync(this)
        locationHelper = MapFragmentOwner(binding, this)
        Logger.i("MapFragment", "Creating")
        return binding.root
    }

    override fun onDestroyView() {
        binding.mapView.onDestroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.i("MapFragment", "Destroyed")
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    /**
     * mapControllerUI is assigned only here. So every observer and the flow collector that read it
     * are registered after the assignment, never before the map is ready.
     */
    override fun onMapReady(mapView: GoogleMap) {
        val requireContext: Context = requireContext()
        val warningPanel = binding.rvOngoingTrains
        // The cinema view (the model watches all trains) draws on a dark map and never zooms out
        // to the trains, so both flags follow it.
        val value: Boolean = mainViewModel.cinemaController != null
        val value1 = value
        val mapController = MapController(requireContext, mapView, mapViewModel, warningPanel, value, value1)
        this.mapControllerUI = mapController
        // This is a fixed starting camera position, used before any train or user data arrives.
        mapController.cameraController.moveCamera(LatLng(50.036278, 15.769934))
        // These observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed.
        mapViewModel.markersLiveData.observe(viewLifecycleOwner, FunctionObserver(0) { mapControllerUI.refresh() })
        mapViewModel.stateLiveData.observe(viewLifecycleOwner, FunctionObserver(0, MapLabelsSwitch(this)))
        // the markers of every train known to the ride: the stub's refresh sets the list, a pushed move replaces or removes its train
        mainViewModel.mapVisibilityController.trainDisplayController.trainsLiveData.observe(viewLifecycleOwner, FunctionObserver(0, MapTrainsUpdate(this)))
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled on stop and started again on start, so the distance list is
            // collected anew each time the fragment returns to STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModel.distanceRailwayController.distancesFlow.collect(MapFlowCollector(0, this@MapFragment))
            }
        }
        mainViewModel.fileOpenedSender.positionEvent.observe(viewLifecycleOwner, FunctionObserver(0, MapPositionUpdate(this)))
        mainViewModel.fileOpenedSender.rows.observe(viewLifecycleOwner, FunctionObserver(0, SwitchCallback2(5, this)))
        // The sound alert of a new alerting train: its stop button shows while it is on (UiActionHandler kind 8),
        // and it sounds on the activity's second speaker until the button (MultiActionClickListener kind 2) stops it.
        val soundAlert = mainViewModel.mapVisibilityController.soundAlertController.alertState
        soundAlert.observe(viewLifecycleOwner, FunctionObserver(0, UiActionHandler(8, this)))
        soundAlert.observe(viewLifecycleOwner) { on ->
            (activity as? XmlBaseActivity)?.soundSpeaker?.secondSpeaker?.let { if (on == true) it.mediaPlayer.start() else it.stop() }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
    }
}
