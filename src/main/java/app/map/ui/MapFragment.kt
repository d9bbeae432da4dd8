package app.map.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.callbacks.SwitchCallback
import app.callbacks.SwitchCallback2
import app.databinding.FragmentMapBinding
import app.filedownload.UiActionHandler
import app.map.MapController
import app.owner.MapFragmentOwner
import app.speedometer.SpeedometerChangeListener
import app.search.TaggedScreenCallback
import app.spo.ui.SwitchedConsumer
import app.spo.ui2.CallbackLambda2
import app.spo.ui2.ViewCallback
import app.ui3.MapOwnerCallback
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.xmlttp.fragments.map.MapViewModel
import cz.melterel.etd.xmlttp.viewmodel.MainXMLTTPViewModel
import kotlinx.coroutines.launch

class MapFragment : Fragment(), OnMapReadyCallback, MapOwnerCallback {

    lateinit var binding: FragmentMapBinding
    lateinit var mapControllerUI: MapController
    /** The map's controller once the map is ready (null before). */
    val mapController: MapController? get() = if (::mapControllerUI.isInitialized) mapControllerUI else null
    private var locationHelper: MapFragmentOwner? = null

    val mainViewModel: MainXMLTTPViewModel by activityViewModels()
    val mapViewModel: MapViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_map, container, false)
        // MapView needs its lifecycle forwarded by hand. onCreate must run before getMapAsync and
        // the later onStart, onResume, onStop, onDestroy and onLowMemory calls.
        binding.mapView.onCreate(savedInstanceState)
        binding.mapView.getMapAsync(this)
        locationHelper = MapFragmentOwner(binding, this)
        Logger.i("MapFragment", "Creating")
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.i("MapFragment", "Destroyed")
        binding.mapView.onDestroy()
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
        // A null mapSettings.enabled counts as false. Following is on only when followEnabled is
        // exactly true, so null means off.
        val value: Boolean = mainViewModel.mapSettings.enabled ?: false
        val value1 = mainViewModel.trainInfo.followEnabled.value == true
        val mapController = MapController(requireContext, mapView, mapViewModel, warningPanel, value, value1)
        this.mapControllerUI = mapController
        // This is a fixed starting camera position, used before any train or user data arrives.
        mapController.cameraController.moveTo(LatLng(50.036278, 15.769934))
        // These observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed.
        mapViewModel.selectedStation.observe(viewLifecycleOwner, FunctionObserver(0, SpeedometerChangeListener(8, this)))
        mapViewModel.selectedTrain.observe(viewLifecycleOwner, FunctionObserver(0, SwitchedConsumer(8, this)))
        mainViewModel.stationInfo.stations.observe(viewLifecycleOwner, FunctionObserver(0, ViewCallback(11, this)))
        mainViewModel.warningInfo.warnings.observe(viewLifecycleOwner, FunctionObserver(0, UiActionHandler(8, this)))
        lifecycleScope.launch {
            // Collection is cancelled on stop and started again on start, so the distance list is
            // collected anew each time the fragment returns to STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModel.distanceInfo.distanceDataList.collect(MapFlowCollector(0, this@MapFragment))
            }
        }
        mainViewModel.trainInfo.position.observe(viewLifecycleOwner, FunctionObserver(0, SwitchCallback(8, this)))
        mainViewModel.trainInfo.route.observe(viewLifecycleOwner, FunctionObserver(0, SwitchCallback2(5, this)))
        mainViewModel.warningInfo.selectedWarning.observe(viewLifecycleOwner, FunctionObserver(0, CallbackLambda2(7, this)))
        mainViewModel.trainInfo.screenTag.observe(viewLifecycleOwner, FunctionObserver(0, TaggedScreenCallback(3, this)))
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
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
