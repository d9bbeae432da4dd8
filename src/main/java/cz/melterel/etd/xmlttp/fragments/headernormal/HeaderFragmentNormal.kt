package cz.melterel.etd.xmlttp.fragments.headernormal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import app.evmerio.widgets.DisplayData
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.xmlttp.fragments.header.HeaderFragmentViewModel
import cz.melterel.etd.xmlttp.viewmodel.MainXMLTTPViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.railway.ActivityType
import databinding.FragmentHeaderNormalBinding
import app.station.LocationSource
import speedometer.SpeedometerChangeListener
import app.ui.station.SpeedometerType

@AndroidEntryPoint
class HeaderFragmentNormal: Fragment(), SpeedometerChangeListener {

    lateinit var binding: FragmentHeaderNormalBinding

    val mainViewModel: MainXMLTTPViewModel by activityViewModels()
    val headerViewModel: HeaderFragmentViewModel by viewModels()

    val eventQueue = MutableLiveData<DisplayData>()
    /**
     * One observer is shared by every header LiveData. Any change re-evaluates the whole binding
     * instead of tracking which value changed, and Any? lets it attach to LiveData of any element
     * type.
     */
    private val modeObserver = Observer<Any?> {
        binding.invalidateAll()
    }

    override fun onSpeedometerChanged(type: SpeedometerType) {

    }

    /**
     * The mode is written to the activity-scoped holder, so other fragments sharing
     * MainXMLTTPViewModel see the same value. The currentModeLiveData observer below then
     * invalidates this binding.
     */
    override fun onModeChanged(mode: LocationSource) {
        logMessage("onChangedMode - mode: $mode")

        mainViewModel.liveDataHolder.currentModeLiveData.value = mode

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentHeaderNormalBinding.inflate(inflater, container, false)
        requireActivity()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        headerViewModel.apply {
            // Observers are tied to viewLifecycleOwner, so each new view registers afresh and the
            // old observers drop with the old binding.
            ciselRangeLiveData.observe(viewLifecycleOwner, modeObserver)
            typUpravyLiveData.observe(viewLifecycleOwner, modeObserver)
            // NORMAL_XML refreshes on ztsLiveData. Every other activity type refreshes on the
            // selected speedometer instead.
            if (mainViewModel.activityType == ActivityType.NORMAL_XML) {
                ztsLiveData.observe(viewLifecycleOwner, modeObserver)
            } else {
                mainViewModel.speedometerState.selectedSpeedometerLiveData.observe(viewLifecycleOwner, modeObserver)
            }
            corpusLiveData.observe(viewLifecycleOwner, modeObserver)
            directionLiveData.observe(viewLifecycleOwner, modeObserver)
            locomotiveRangeLiveData.observe(viewLifecycleOwner, modeObserver)
        }

        // Events
        mainViewModel.liveDataHolder.apply {
            locationPermissionStateLiveData.observe(viewLifecycleOwner) { binding.invalidateAll() }
            isGpsOnLiveData.observe(viewLifecycleOwner) { binding.invalidateAll() }
            isEraTokenObtainedLiveData.observe(viewLifecycleOwner) { binding.invalidateAll() }
            similarTrackMissionText.observe(viewLifecycleOwner) { binding.invalidateAll() }
            differentTrackMissionText.observe(viewLifecycleOwner) { binding.invalidateAll() }
            currentSpeedometerTypeLiveData.observe(viewLifecycleOwner) { binding.invalidateAll() }
            currentModeLiveData.observe(viewLifecycleOwner) { binding.invalidateAll() }
        }

        binding.headerLayout.setOnClickListener (object : View.OnClickListener {
            override fun onClick(v: View?) {
                
            }
        })


    }

    fun logMessage(msg: String) {
        Logger.i("HeaderFragment", msg)
    }
}
