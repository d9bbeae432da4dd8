/*
 * Shows a train header whose contents come from LiveData in two view models: the fragment's own
 * HeaderFragmentViewModel and the activity-scoped MainXMLTTPViewModel. onCreateView builds the
 * binding and the screenshot controller. onViewCreated then builds the track chooser and wires
 * every source to the views. Some sources go through one shared MainObserver, while others go
 * through FunctionObserver lambdas that set texts, colours and visibility. The host activity and
 * activityType decide which header source is observed and which views are hidden. Track choices go
 * back to mainViewModel through onTrackChanged. The rest is Hilt plumbing: a wrapped context, a
 * lazily built component manager, and injection run once on attach.
 */
package cz.melterel.etd.xmlttp.fragments.header

import dagger.hilt.internal.GeneratedComponentManager
import databinding.HeaderBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper
import app.viewmodel2.FunctionObserver
import app.main.callbacks.MainObserver
import pdf.PdfClickListener
import app.process.HeaderFirebaseUiController
import app.railway.ActivityType
import dagger.hilt.internal.Preconditions
import app.evmerio.widgets.AutomaticReconnect
import widgets.HeaderEntryPoint
import app.evmerio.widgets.ScreenshotLongClickListener
import app.evmerio.widgets.SpeedData
import app.evmerio.widgets.PositionData
import widgets.TrackChangeListener

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.forEach
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

import androidx.lifecycle.MutableLiveData
import app.evmerio.widgets.DisplayData
import cz.melterel.etd.model.network.response2.getHeaderData

import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.xmlttp.activities.XMLIntegratedSPOActivity
import cz.melterel.etd.xmlttp.activities.XMLIntegratedTTPActivity
import cz.melterel.etd.xmlttp.viewmodel.MainXMLTTPViewModel

class HeaderFragment : Fragment(), TrackChangeListener, GeneratedComponentManager<Any> {

    /**
     * Assigned in onCreateView, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: HeaderBinding
    /**
     * Both delegates resolve through the factory overridden further down, so Hilt can build the
     * injected constructors. mainViewModel is shared with every fragment of the same activity.
     */
    val viewModel: HeaderFragmentViewModel by viewModels()
    val mainViewModel: MainXMLTTPViewModel by activityViewModels()
    /**
     * Assigned only in onViewCreated, so reading rgChooseTrackUIController before that throws.
     */
    private lateinit var automaticReconnect: AutomaticReconnect
    /** The track chooser (101/102/103 radio group) under the name its observers use. */
    val rgChooseTrackUIController: AutomaticReconnect get() = automaticReconnect
    private val messagingHelper = MutableLiveData<DisplayData>()
    /** Every header value as MainObserver receives it, before the views are set. */
    val displayDataRelay: MutableLiveData<DisplayData> get() = messagingHelper
    /**
     * Built per view creation; the nullable getter below returns null instead of throwing before
     * onCreateView has run.
     */
    private lateinit var firebaseUiController: HeaderFirebaseUiController
    /** The screenshot taker of the header's long click, once the view is made. */
    val screenshotController: HeaderFirebaseUiController? get() = if (::firebaseUiController.isInitialized) firebaseUiController else null

    // TODO: Zkusit to odstranit
    private val observer = MainObserver(2, this)

    /**
     * This fragment is passed as the listener to AutomaticReconnect. A change also sets
     * actionEvent to true, which the observer further down uses to show both speed views.
     */
    override fun onTrackChanged(checkedId: Int) {
        mainViewModel.selectTrack(checkedId)
        mainViewModel.mainState.actionEvent.value = true
        Logger.i("HeaderFragment", "onTrackChanged - checkedID: $checkedId")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = HeaderBinding.inflate(inflater, container, false)
        firebaseUiController = HeaderFirebaseUiController(requireActivity())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // allow_gps_delay is read once, when the view model is made, so this visibility follows
        // that value until a new view model is created.
        binding.tvDelayHeaderFragment.visibility = if (viewModel.allowGpsDelay) View.VISIBLE else View.GONE
        // activity is null-safe here: a missing or non-TTP host gives enabled = false.
        automaticReconnect = AutomaticReconnect(
            context = requireContext(),
            radioGroup = binding.radioGroupTrackFragmentHeader,
            imageTrack = binding.imgTrackFragmentHeader,
            listOf("101", "102", "103"),
            enabled = activity is XMLIntegratedTTPActivity,
            this
        )

        // On SPO hosts the chooser is still built above, only its radio group and image are
        // hidden.
        if (requireActivity() is XMLIntegratedSPOActivity) {
            binding.radioGroupTrackFragmentHeader.visibility = View.GONE
            binding.imgTrackFragmentHeader.visibility = View.GONE
        }

        // All these sources feed the same MainObserver instance, so it receives values of several
        // types.
        viewModel.titleData.observe(viewLifecycleOwner, observer)
        viewModel.cargoData.observe(viewLifecycleOwner, observer)

        // Both header sources are filled by the timetable observer below, so either branch sees
        // the same header data.
        if (mainViewModel.activityType == ActivityType.NORMAL_XML) {
            viewModel.normalXmlData.observe(viewLifecycleOwner, observer)
        } else {
            mainViewModel.stateHolder.headerData.observe(viewLifecycleOwner, observer)
        }
        viewModel.delayData.observe(viewLifecycleOwner, observer)
        // The ride's delay (GpsDelayCalculator, StationMover) to this header's view model (SwitchCallback2 kind 3),
        // the station the train approaches as the station header's data, the opened timetable as the header's data.
        mainViewModel.stateHolder.delayData.observe(viewLifecycleOwner, FunctionObserver(0, app.callbacks.SwitchCallback2(3, this)))
        // Any value that is not a StationItem reaches getHeaderNextStationData as null.
        mainViewModel.uiState.approachingItem.observe(viewLifecycleOwner) {
            observer.onChanged(cz.melterel.etd.model.network.response2.getHeaderNextStationData(it as? app.ui.station.StationItem))
        }
        mainViewModel.liveDataHolder.timetableLiveData.observe(viewLifecycleOwner) {
            // Each timetable emission writes both header sources, whichever one the branch above
            // observes.
            mainViewModel.stateHolder.headerData.value = it.getHeaderData()
            // NORMAL_XML's header reads this fragment's own normalXmlData (observed above)
            viewModel.normalXmlData.value = it.getHeaderData()
        }
        viewModel.trackData.observe(viewLifecycleOwner, observer)
        viewModel.errorData.observe(viewLifecycleOwner, observer)

        // FunctionObserver passes untyped values, so each lambda casts; a value of another type
        // would throw ClassCastException.
        mainViewModel.mainState.headerTrack.observe(viewLifecycleOwner, FunctionObserver(0) { updateHeaderTrack(it as HeaderTrackData?) })
        mainViewModel.deviceHolder.speed.observe(viewLifecycleOwner, FunctionObserver(0) { updateSpeed(it as SpeedData?) })
        mainViewModel.mainState.searchResult.observe(viewLifecycleOwner, FunctionObserver(0) { })

        // Sets titleData first, which MainObserver also observes, then builds the text line from
        // cargo and locos.
        mainViewModel.mainState.headerText.observe(viewLifecycleOwner, FunctionObserver(0) { headerText ->
            headerText as HeaderText?
            viewModel.titleData.value = headerText
            var text = ""
            if (headerText?.cargo != null) {
                text += headerText.cargo
            }
            if (headerText?.locos != null) {
                // When the cargo text is listed in R.array.oncd and there are exactly two locos,
                // they are joined with a slash. For example, cargo "X" in the array with locos A
                // and B gives "X×A/B"; otherwise each loco is appended, giving "X×A×B".
                if (requireContext().resources.getStringArray(R.array.oncd).asList().contains(text) && headerText.locos.size == 2) {
                    text += "×${headerText.locos[0]}/${headerText.locos[1]}"
                } else {
                    for (loco in headerText.locos) {
                        text += ("×$loco")
                    }
                }
            }
            // A null headerText leaves text empty, so the header line is cleared.
            binding.headerInfo.headerText.text = text
        })
        mainViewModel.mainState.actionEvent.observe(viewLifecycleOwner, FunctionObserver(0) { visible ->
            visible as Boolean
            // Both speed views follow one Boolean; a null value fails the cast.
            binding.speedLayout.currentSpeedView.isVisible = visible
            binding.speedLayout.referenceSpeedView.isVisible = visible
        })
        mainViewModel.mainState.switchEvent.observe(viewLifecycleOwner, FunctionObserver(0) {
            // Values other than 0 and 1 change nothing.
            when (it) {
                0 -> {
                    // 0 hides the text for every activity type, but 1 shows it again only for SPO;
                    // other types keep it hidden.
                    binding.headerInfo.headerText.visibility = View.GONE
                    binding.headerStatus.imageTintList = ColorStateList.valueOf(Color.RED)
                    mainViewModel.setConnectionStatus(false)
                }
                1 -> {
                    binding.headerStatus.imageTintList = ColorStateList.valueOf(Color.GREEN)

                    if(mainViewModel.activityType == ActivityType.SPO) {
                        binding.headerInfo.headerText.visibility = View.VISIBLE
                    }
                    // The connection status is stored after the views are updated, in both
                    // branches.
                    mainViewModel.setConnectionStatus(true)
                }
            }
        })
        mainViewModel.mainState.switchEvent2.observe(viewLifecycleOwner, FunctionObserver(0) {
            it as Boolean
            binding.imgTrackFragmentHeader.setImageResource(
                if (it) R.drawable.ic_user_connected_24dp
                else R.drawable.ic_user_not_connected_24dp
            )
        })
        mainViewModel.mainState.callbackEvent.observe(viewLifecycleOwner, FunctionObserver(0) { })
        // The controller receives the event and the lambda that sets the connected icon.
        mainViewModel.mainState.uiEvent.observe(viewLifecycleOwner, FunctionObserver(0) {
            firebaseUiController.handleFirebaseAuthResult(
                it
            ) { binding.imgTrackFragmentHeader.setImageResource(R.drawable.ic_user_connected_24dp) }
        })
        mainViewModel.mainState.observerEvent.observe(viewLifecycleOwner, FunctionObserver(0) {
            it as Boolean
            // Every direct child of headerGroup gets the same visibility.
            binding.headerGroup.forEach { view ->
                view.isVisible = it
            }
        })

        // Checked once per view creation; a CARGO header never shows headerInfo.
        if (mainViewModel.activityType == ActivityType.CARGO)
            binding.headerInfo.root.visibility = View.GONE

        // A new listener is made with every view.
        val pdfClickListener = PdfClickListener()
        binding.pdfButton.setOnClickListener(pdfClickListener)

        binding.screenshotView.setOnLongClickListener(ScreenshotLongClickListener(this))

    }

    /** The header's settings as its observer reads them: the delay shows with allow_gps_delay on. */
    val headerSettings: HeaderSettings get() = HeaderSettings(viewModel.allowGpsDelay)

    /** The last hide-speed value received (ViewEventHandler 5 logs only a change). */
    val hideSpeedState = MutableLiveData<Boolean?>()

    /** Draws the train number, route, brake and times of the header (ViewEventHandler 5 after the speed is shown again). */
    fun showHeaderData(data: app.evmerio.widgets.HeaderData?) {
        // A null value is passed on to the binding as it is.
        binding.setHeaderData(data)
    }

    /** Shows the manual or GPS-less position text. */
    fun showPosition(data: PositionData) {
        // Nothing in this fragment hides the position text again once it is shown.
        binding.tvPositionHeaderFragment.visibility = View.VISIBLE
        binding.tvPositionHeaderFragment.text = data.text
    }

    private fun updateHeaderTrack(trackData: HeaderTrackData?) {
        if (trackData == null) return
        // Both colours are set on every emission, so an earlier red does not carry over once the
        // text no longer starts with "SOS:".
        if (trackData.headerText.startsWith("SOS:")) {
            binding.headerTrack.trackText.setTextColor(Color.RED)
            binding.headerTrack.trainText.setTextColor(Color.RED)
        } else {
            binding.headerTrack.trackText.setTextColor(android.graphics.Color.WHITE)
            binding.headerTrack.trainText.setTextColor(android.graphics.Color.WHITE)
        }
        binding.headerTrack.trackText.text = trackData.headerText
        // A null factualTrack gives a null text, and the view is still made visible.
        binding.headerTrack.trainText.text = trackData.factualTrack?.getFirstTrainTurnOnText(true)
        binding.headerTrack.trainText.isVisible = true
    }

    private fun updateSpeed(speedData: SpeedData?) {
        // Every " L" is removed from the current speed, so "80 L" shows "80". A reference of "60"
        // shows "R60"; a null or empty reference clears the view.
        val referenceSpeed = speedData?.speedometerRSpeed
        (binding.speedLayout.currentSpeedView as TextView).text = speedData?.currentSpeed?.replace(" L", "")

        if (!referenceSpeed.isNullOrEmpty()) {
            (binding.speedLayout.referenceSpeedView as TextView).text = "R$referenceSpeed"
        } else {
            (binding.speedLayout.referenceSpeedView as TextView).text = ""
        }
    }

    // Hilt component injection and context wrapping for this fragment
    override fun onAttach(context: Context) {
        // Both onAttach overloads set up the wrapper, and the injected flag makes injection run
        // only on the first attach.
        super.onAttach(context)
        initContextWrapper()
        if (!injected) {
            injected = true
            // The cast result is discarded; the cast throws if the component does not implement
            // HeaderEntryPoint.
            generatedComponent() as HeaderEntryPoint
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = contextWrapper
        // A repeat attach is allowed only to the same activity the existing wrapper was made for.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initContextWrapper()
        if (!injected) {
            injected = true
            generatedComponent() as HeaderEntryPoint
        }
    }

    override fun generatedComponent(): Any {
        // Double-checked creation of the component manager
        if (componentManager == null) {
            // The second null check inside the lock stops two threads from both building a
            // manager. The @Volatile field makes the built manager visible to all threads.
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }
    private var contextWrapper: ContextWrapper? = null
    private var contextInitialized = false
    /**
     * Before attach this returns null, unless the flag says the raw context must be kept.
     * Otherwise it returns the Hilt wrapper instead of the plain context.
     */
    override fun getContext(): Context? = if (super.getContext() == null && !contextInitialized) null else {
        initContextWrapper()
        contextWrapper
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    private fun initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            // Takes the flag from the raw context, so getContext's null behaviour follows that
            // setting.
            contextInitialized = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated with this inflater get the Hilt wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    protected val componentLock = Any()
    /**
     * Guards both onAttach paths so the component is requested once per fragment instance.
     */
    private var injected = false
}
