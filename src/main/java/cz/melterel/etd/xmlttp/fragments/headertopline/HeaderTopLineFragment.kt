/*
 * Runs the top line of the header. It sets up the location-mode and speedometer spinners and wires
 * the GPS, ERA, position-reset and notification controls. It also rebinds its data-bound layout
 * whenever a watched LiveData changes. Most state lives in the activity-scoped
 * MainXMLTTPViewModel, while HeaderFragmentTopLineViewModel supplies only Unit signals. The
 * binding from onCreateView must exist before onViewCreated builds the helpers and view-lifecycle
 * observers. Speedometer choices come back through onSpeedometerChanged, which updates the shared
 * view model and the railway data model.
 */
package cz.melterel.etd.xmlttp.fragments.headertopline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import base.BaseFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import binders.HeaderViewBinder
import app.process.HeaderFirebaseUiController
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.xmlttp.activities.XmlActivity
import cz.melterel.etd.xmlttp.activities.XmlActivityMobile
import cz.melterel.etd.xmlttp.viewmodel.MainXMLTTPViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.railway.ActivityType
import databinding.FragmentHeaderTopLineBinding
import app.station.LocationSource
import speedometer.SpeedometerChangeListener
import app.evmerio.widgets.SpeedometerSpinnerAdapter
import spinner.ModeSpinnerController
import spinner.SpeedometerSpinnerController
import app.ui.station.SpeedometerType

@AndroidEntryPoint
class HeaderTopLineFragment : BaseFragment(), SpeedometerChangeListener {

    val mainViewModel: MainXMLTTPViewModel by activityViewModels()
    val headerViewModel: HeaderFragmentTopLineViewModel by viewModels()

    /**
     * Wraps binding.xmlHeaderNewTjr and is replaced on each onViewCreated.
     */
    private var _headerFirebaseHelper: HeaderFirebaseUiController? = null

    lateinit var binding: FragmentHeaderTopLineBinding
    /**
     * Built in onViewCreated from the current binding and this fragment.
     */
    private var _bindingBridge: HeaderViewBinder? = null
    /** The location mode spinner of the current view (ViewEventHandler 7 sets it up). */
    lateinit var spinnerModeUIController: ModeSpinnerController

    /** The notification panel of the current view (SwitchCallback2 kind 4). */
    val headerFirebaseUIController: HeaderFirebaseUIController
        get() = HeaderFirebaseUIController(binding.headerFirebase)

    override fun onSpeedometerChanged(type: SpeedometerType) {

        // The chosen type goes to the LiveData and the speedometer state on every call, even when
        // it is unchanged.
        mainViewModel.run {
            speedometerTypeLiveData.value = type
            speedometerState.speedometer = type
            // The railway model is touched only on a real change, so picking the type it already
            // has skips the track reselection. Otherwise, if a timetable is loaded, the current
            // track is selected again under the new type; with no timetable that step is skipped.
            if (railwayDataModel.speedometerType != type) {
                railwayDataModel.speedometerType = type
                if (railwayDataModel.timetable != null) {
                    railwayDataModel.selectTrack(railwayDataModel.currentTrackId)
                }
            }
        }

        logMessage("onSpeedometerChanged speedometer: $type")
    }

    override fun onModeChanged(mode: LocationSource) {
        logMessage("onChangedMode - mode: $mode")
        // Both currentModeLiveData observers registered in onViewCreated receive this value.
        mainViewModel.liveDataHolder.currentModeLiveData.value = mode
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHeaderTopLineBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _bindingBridge = HeaderViewBinder(binding, this)
        _headerFirebaseHelper = HeaderFirebaseUiController(binding.xmlHeaderNewTjr)
        // Assigned here, before the mode observers below are registered, so the lateinit property
        // is set by the time ViewEventHandler runs.
        spinnerModeUIController = ModeSpinnerController(binding.data, this)

        // Speedometer type setUp
        val spinner = binding.spChooseSpeedometers
        val activityType = mainViewModel.activityType
        val spinnerController = SpeedometerSpinnerController(spinner, this, activityType)
        // NORMAL_XML hides the speedometer spinner. Other activity types fill it with the
        // controller's names and select the current speedometer.
        if (activityType == ActivityType.NORMAL_XML) {
            spinner.isVisible = false
        } else {
            spinner.adapter = SpeedometerSpinnerAdapter(spinner.context, spinnerController.speedometerNames.toList())
            // The position is the enum ordinal, so the names list must follow the same order as
            // the SpeedometerType constants.
            spinner.setSelection(spinnerController.speedometerSettings.currentSpeedometer().ordinal)
            spinner.onItemSelectedListener = spinnerController.itemSelectedListener
            spinner.setPopupBackgroundDrawable(ContextCompat.getDrawable(spinner.context, R.drawable.border_radius_blue))
        }

        // Events
        mainViewModel.liveDataHolder.apply {
            // Each of these only triggers a full rebind; the emitted value is not read here.
            currentSpeedometerTypeLiveData.observe(viewLifecycleOwner) { binding.invalidateAll() }
            locationPermissionStateLiveData.observe(viewLifecycleOwner) { binding.invalidateAll() }
            isGpsOnLiveData.observe(viewLifecycleOwner) { binding.invalidateAll() }
            isRecording.observe(viewLifecycleOwner) { binding.invalidateAll() }
            isEraTokenObtainedLiveData.observe(viewLifecycleOwner) { binding.invalidateAll() }
            currentModeLiveData.observe(viewLifecycleOwner) { binding.invalidateAll() }
            // the mode spinner, which ViewEventHandler 7 sets up on the first mode
            currentModeLiveData.observe(viewLifecycleOwner, app.search.FunctionObserver(0, app.search.ViewEventHandler(7, this@HeaderTopLineFragment)))
            allowRecordWithoutGpsLiveData.observe(viewLifecycleOwner) { binding.invalidateAll() }
            gpsEvaluatedLiveData.observe(viewLifecycleOwner) { binding.invalidateAll() }
        }
        // The push notification panel and its button ('Načíst tjř' / 'ZOBRAZIT SEZNAM')
        mainViewModel.trainInfo.zobVvNotification.observe(viewLifecycleOwner, app.viewmodel2.FunctionObserver(0, app.callbacks.SwitchCallback2(4, this)))
        binding.headerFirebase.subtitle.setOnClickListener(app.search.MultiActionClickListener(1, this))
        // The ZOB button of a new ZOB's banner opens that ZOB (the message's zob_id, FirebaseMessageDispatcher.zobId).
        binding.headerFirebase.btnOpenZobActivity.setOnClickListener {
            // Built on each tap, so it takes the zob id and the current ride's train transport id
            // as they are at that moment.
            val data = app.filedownload.OpenZobIntentData(mainViewModel.firebaseDispatcher.zobId, 0L, false, false, "", "", mainViewModel.currentRide().trainTranspordID)
            startActivity(app.filedownload.ZobIntentFactory.createIntent(requireContext(), data, false))
        }
        // The GPS status icon: the status of the ride's positions, TUNNEL while the train is in a tunnel
        mainViewModel.gpsStatusBox.status.observe(viewLifecycleOwner, app.viewmodel2.FunctionObserver(0, app.gps.GpsStatusCallback(this, 1)))
        // A second GpsStatusCallback instance handles the tunnel state, so a change in either
        // LiveData updates the same icon.
        mainViewModel.trainState.tunnelState.observe(viewLifecycleOwner, app.viewmodel2.FunctionObserver(0, app.gps.GpsStatusCallback(this, 0)))
        // Header
        headerViewModel.run {
            // The same full rebind for the header view model's signals.
            lengthLiveData.observe(viewLifecycleOwner) { binding.invalidateAll() }
            zobLiveData.observe(viewLifecycleOwner) { binding.invalidateAll() }
            quittanceLiveData.observe(viewLifecycleOwner) { binding.invalidateAll() }
            errorLiveData.observe(viewLifecycleOwner) { binding.invalidateAll() }
        }

        // On Click
        binding.xmlHeaderNewTjr.gpsButton.setOnClickListener {
            // Both actions are nullable, and an unset one is skipped. The GPS button changes the
            // GPS state first and then updates the views; the ERA button below runs the two in the
            // opposite order.
            mainViewModel.changeGpsState?.update(Unit)
            mainViewModel.updateViews?.update(Unit)
        }


        binding.xmlHeaderNewTjr.eraButton.setOnClickListener {
            mainViewModel.updateViews?.update(Unit)
            mainViewModel.changeEra?.update(Unit)
        }

        binding.xmlHeaderNewTjr.resetPositionButton.setOnClickListener {
            // Writes the shared position in the main view model back to 0f.
            mainViewModel.currentPosition = 0f
        }

        // Outside XmlActivity and XmlActivityMobile, the train length row follows whether the
        // marsys output reader is enabled, read once here. Inside them, both that row and the
        // speedometer spinner are hidden, overriding the spinner visibility set above.
        if (requireActivity() !is XmlActivity && requireActivity() !is XmlActivityMobile) {
            binding.groupTrainLength.isVisible = mainViewModel.preferences.marsysOutputReader.value.isEnabled()
        } else {
            binding.spChooseSpeedometers.isVisible = false
            binding.groupTrainLength.isVisible = false
        }

    }

    fun logMessage(msg: String) {
        // Uses the same tag as HeaderFragmentNormal, so messages from both headers share one log
        // tag.
        Logger.i("HeaderFragment", msg)
    }
}
